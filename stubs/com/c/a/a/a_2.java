// Stand-in for the second (Xiaomi-channel) stats SDK: logs what it is told.
package com.c.a.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class a_2 {
    public static void a(Activity activity, String page) {
        Log.d("Stats", "page " + page);
    }

    public static void a() {
        Log.d("Stats", "flush");
    }

    public static void a(Context context, String appId, String appKey, String channel) {
        Log.d("Stats", "init " + appId + " " + appKey + " " + channel);
    }

    public static void a(int policy, long interval) {
        Log.d("Stats", "policy " + policy + " " + interval);
    }
}
