// Stand-in for the analytics SDK's channel setting: logs the channel it is given.
package com.umeng.a;

import android.util.Log;

public class a_2 {
    public static void a(String channel) {
        Log.d("Analytics", "channel " + channel);
    }
}
