package com.yy.mobile.ui.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Package queries of the ym screens. */
public final class PackageUtils {
    private PackageUtils() {
    }

    /** Whether the app of packageName is installed on the device. */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
