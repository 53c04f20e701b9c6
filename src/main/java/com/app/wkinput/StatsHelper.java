/*
 * Guards each analytics call behind a channel check, so every public method forwards only when the
 * build's channel matches the "xiaomi" string resource and otherwise does nothing. initAnalytics
 * passes the channel along with the app id and key.
 */
package com.app.wkinput;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.c.a.a.a_2;
import com.wukongtv.channel.ChannelUtil;

public class StatsHelper {
    public static void trackPage(Activity activity, String pageName) {
        if (isXiaomiChannel(activity)) {
            a_2.a(activity, pageName);
        }
    }

    public static void flushStats(Context context) {
        if (isXiaomiChannel(context)) {
            a_2.a();
        }
    }

    public static void initAnalytics(Context context) {
        if (isXiaomiChannel(context)) {
            a_2.a(context, "YOUR_APP_ID", "YOUR_APP_KEY", ChannelUtil.getChannel(context));
        }
    }

    public static void setReportPolicy(Context context) {
        if (isXiaomiChannel(context)) {
            a_2.a(3, 0L);
        }
    }

    public static boolean isXiaomiChannel(Context context) {
        String channelId = ChannelUtil.getChannel(context);
        String xiaomi_value = context.getString(R.string.xiaomi);
        // The channel is trimmed and lowercased but the resource value is not, so " Foo " matches
        // only a resource of exactly "foo". An empty or null channel gives false.
        if (TextUtils.isEmpty(channelId) || xiaomi_value == null || !channelId.trim().toLowerCase().equals(xiaomi_value)) {
            return false;
        }
        return true;
    }
}
