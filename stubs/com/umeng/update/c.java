// Stand-in for the update SDK's channel setting: logs the channel it is given.
package com.umeng.update;

import android.util.Log;

public class c {
    public static void a(String channel) {
        Log.d("Update", "channel " + channel);
    }
}
