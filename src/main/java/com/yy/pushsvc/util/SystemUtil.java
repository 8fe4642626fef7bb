package com.yy.pushsvc.util;

import android.os.Build;

/** Which vendor's system the device runs, from the build's manufacturer and brand. */
public class SystemUtil {
    public static boolean isMiUi() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHuaWei() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isOppo() {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER) || "OPPO".equalsIgnoreCase(Build.BRAND);
    }
}
