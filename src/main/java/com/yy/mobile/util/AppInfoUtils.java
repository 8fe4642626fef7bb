package com.yy.mobile.util;

import android.content.Context;

/**
 * App information: the install channel (see {@link DeviceUtils#getChannelSource}).
 */
public class AppInfoUtils {

    public static String getChannel(Context context) {
        return DeviceUtils.getChannelSource(context);
    }
}
