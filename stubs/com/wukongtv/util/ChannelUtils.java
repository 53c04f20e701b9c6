// Stand-in for the maker's channel helper: the manifest meta-data "UMENG_CHANNEL", "" when absent.
package com.wukongtv.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtils {
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get("UMENG_CHANNEL");
                if (value != null) {
                    return String.valueOf(value);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no such package: no channel
        }
        return "";
    }
}
