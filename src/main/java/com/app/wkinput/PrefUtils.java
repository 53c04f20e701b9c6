/*
 * Reads, writes and checks string settings in one private SharedPreferences file, so all three
 * methods share the same store; writes go through apply and are persisted asynchronously.
 */
package com.app.wkinput;

import android.content.Context;

public class PrefUtils {
    public static String getSetting(Context context, String key) {
        // A key that was never stored reads back as the empty string.
        return context.getSharedPreferences("ime_perference", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putSetting(Context context, String key, String value) {
        context.getSharedPreferences("ime_perference", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static boolean hasSetting(Context context, String key) {
        return context.getSharedPreferences("ime_perference", Context.MODE_PRIVATE).contains(key);
    }
}
