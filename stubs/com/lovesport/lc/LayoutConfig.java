// Stand-in for the layout-scaling library's setup: logs it, no scaling is done.
package com.lovesport.lc;

import android.content.Context;
import android.util.Log;

public class LayoutConfig {
    public static void init(Context context) {
        Log.d("LayoutConfig", "init " + context.getPackageName());
    }
}
