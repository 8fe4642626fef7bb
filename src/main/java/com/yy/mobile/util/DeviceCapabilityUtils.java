package com.yy.mobile.util;

import android.content.Context;
import android.os.Build;

/**
 * Device identity and capabilities for the web API modules and notifications.
 */
public class DeviceCapabilityUtils {

    public static String getImei(Context context) {
        return DeviceUtils.getImei(context);
    }

    /** The system no longer hands the IMSI to apps; "" stands for unknown. */
    public static String getImsi(Context context) {
        return "";
    }

    public static String getMac(Context context) {
        return NetworkUtils2.getMacAddress(context);
    }

    /** Big-picture notifications need API 16. */
    public static boolean supportsBigPictureStyle() {
        return Build.VERSION.SDK_INT >= 16;
    }
}
