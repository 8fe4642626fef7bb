/*
 * A second set of version entry points that read the installed version name through AppVersionUtil
 * and parse it afresh on every call. VersionDetails only adds a type name over VersionInfo, with
 * the same parsing and comparison.
 */
package com.yy.mobile.util;

import android.content.Context;

/**
 * The app's version as the web bridge and message screens ask for it (see {@link AppVersionUtil}).
 */
public class AppVersionUtils {

    public static class VersionDetails extends AppVersionUtil.VersionInfo {
        public VersionDetails(String versionName) {
            super(versionName);
        }
    }

    public static VersionDetails getVersionDetails(Context context) {
        return new VersionDetails(AppVersionUtil.getVersionName(context));
    }

    /**
     * Alias of getVersionDetails, like the four getters after it.
     */
    public static VersionDetails getLocalVersion(Context context) {
        return getVersionDetails(context);
    }

    public static VersionDetails getVersionInfo(Context context) {
        return getVersionDetails(context);
    }

    public static VersionDetails getInstance(Context context) {
        return getVersionDetails(context);
    }

    public static VersionDetails forContext(Context context) {
        return getVersionDetails(context);
    }

    public static VersionDetails from(Context context) {
        return getVersionDetails(context);
    }

    /**
     * Returns the base VersionInfo, not VersionDetails, so callers that need the subtype must use
     * the context getters.
     */
    public static AppVersionUtil.VersionInfo parseVersion(String versionName) {
        return new AppVersionUtil.VersionInfo(versionName);
    }

    public static AppVersionUtil.VersionInfo parseAppVersion(String versionName) {
        return parseVersion(versionName);
    }
}
