/*
 * Reads the app's version name from the package manager once and caches it twice: raw, and with
 * any '-' suffix cut off. The cut copy is also parsed into three integers. getLocalName and
 * getOriginalVersionName call loadLoaclVer lazily on their first use, and isSnapShot checks the
 * raw name. getVersionCode is not cached and queries the package manager again on each call.
 */
package com.duowan.makefriends.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.duowan.makefriends.MakeFriendsApplication;
import com.yy.androidlib.util.logging.Logger;

public class VersionUtils {
    /**
     * local version array
     * major.minor.patch
     */
    static int[] sLocalVer = null;

    static String sLocalName = null;
    static String sOriginalName = null;

    /**
     * Returns the cached name, loading it only on first use.
     */
    public static String getLocalName(Context c) {
        if (sLocalName != null) {
            return sLocalName;
        } else {
            loadLoaclVer(c);
            return sLocalName;
        }
    }

    public static String getOriginalVersionName(Context c) {
        if (sOriginalName != null) {
            return sOriginalName;
        } else {
            loadLoaclVer(c);
            return sOriginalName;
        }
    }

    static void loadLoaclVer(Context c) {
        try {
            PackageInfo packageInfo = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            sOriginalName = packageInfo.versionName;
        } catch( PackageManager.NameNotFoundException e ) {
            Logger.error("VersionUtils", "Local Ver Package Error");
        }

        if (sOriginalName == null) {
            Logger.error("VersionUtils", "Local Ver VersionName Not Exist");
        }

        // Example: "3.2.1-SNAPSHOT" becomes "3.2.1", which is then split into [3, 2, 1].
        sLocalName = sOriginalName;
        int pos = sLocalName.indexOf('-');
        if (pos != -1) {
            sLocalName = sLocalName.substring(0, pos);
        }

        // The dot is escaped because split takes a regex. A part count other than three is only
        // logged, not rejected.
        String[] verStr = sLocalName.split("\\.");
        if (verStr.length != 3) {
            Logger.error("VersionUtils", "Local Ver VersionName Error");
        }

        // The array is allocated before parsing, so missing parts stay 0. A parse failure stops
        // the loop but keeps the parts already read, so "3.x.1" gives [3, 0, 0].
        sLocalVer = new int[3];
        try {
            for (int i=0; i<3 && i<verStr.length; ++i) {
                sLocalVer[i] = Integer.parseInt(verStr[i]);
            }
        } catch (NumberFormatException e) {
            Logger.error("VersionUtils", "Local Ver VersionName Error");
        }
    }

    public static boolean isSnapShot(Context c) {
        return getOriginalVersionName(c).contains("SNAPSHOT");
    }

    /**
     * Falls back to 0 when the package lookup fails.
     */
    public static int getVersionCode() {
        int appVersionCode = 0;
        Context context = MakeFriendsApplication.instance();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersionCode;
    }
}
