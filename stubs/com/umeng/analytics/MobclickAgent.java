// Stand-in for the analytics SDK: logs the events and page changes it is given.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public static void onEvent(Context context, String event) {
        Log.d("Analytics", "event " + event);
    }

    public static void onEvent(Context context, String event, Map<String, String> values) {
        Log.d("Analytics", "event " + event + " " + values);
    }

    public static void onResume(Context context) {
        Log.d("Analytics", "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d("Analytics", "pause " + context.getClass().getSimpleName());
    }
}
