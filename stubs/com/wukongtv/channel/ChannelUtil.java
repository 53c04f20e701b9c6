// Stand-in for the maker's channel helper: hands on to com.wukongtv.util.ChannelUtils.
package com.wukongtv.channel;

import android.content.Context;

import com.wukongtv.util.ChannelUtils;

public class ChannelUtil {
    public static String getChannel(Context context) {
        return ChannelUtils.getChannel(context);
    }
}
