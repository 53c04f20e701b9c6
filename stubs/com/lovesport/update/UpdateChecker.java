// Stand-in for the maker's update checker: logs the check and finds no update.
package com.lovesport.update;

import android.content.Context;
import android.util.Log;

public class UpdateChecker {
    public static void check(boolean silent, boolean force, Context context) {
        Log.d("Update", "check " + silent + " " + force + ": no update");
    }
}
