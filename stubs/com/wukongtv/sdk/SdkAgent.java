// Stand-in for the maker's SDK: logs the init it is given.
package com.wukongtv.sdk;

import android.content.Context;
import android.util.Log;

public class SdkAgent {
    public static void init(Context context, String name) {
        Log.d("Sdk", "SdkAgent init " + name);
    }
}
