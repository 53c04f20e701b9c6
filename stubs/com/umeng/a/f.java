// Stand-in for the analytics SDK's event call: logs the events it is given.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class f {
    public static void a(Context context, String event) {
        Log.d("Analytics", "event " + event);
    }

    public static void a(Context context, String event, Map<String, String> values) {
        Log.d("Analytics", "event " + event + " " + values);
    }
}
