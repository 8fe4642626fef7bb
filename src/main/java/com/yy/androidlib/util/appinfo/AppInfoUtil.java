package com.yy.androidlib.util.appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;

public class AppInfoUtil {
    /** versionName of the app, "" when unknown. */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** A development build: its version name carries "SNAPSHOT". */
    public static boolean isSnapShot(Context context) {
        return getAppVersion(context).toUpperCase().contains("SNAPSHOT");
    }
}
