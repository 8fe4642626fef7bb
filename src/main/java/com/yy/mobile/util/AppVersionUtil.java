/*
 * Reads the installed app's version name from the package manager and parses version strings into
 * VersionInfo objects, which keep the raw name plus its digit groups in order. Comparison works
 * only on those numbers, so tags and separators are ignored. The static getters are aliases that
 * each read and parse the name afresh. getInstance returns a new context holder on every call, not
 * a shared one.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's version, and version names ("1.2.3") parsed for comparison.
 */
public class AppVersionUtil {

    /** A version name and its numbers. */
    public static class VersionInfo {
        /**
         * Kept as given (null turned into ""), and returned by the getters and toString.
         */
        private final String mVersionName;
        /**
         * Every run of digits in the name, in order, e.g. [7, 1, 0, 1234] for "7.1.0-1234".
         */
        private final int[] mNumbers;
        /** A tagged build (a letter in the name, as in "7.1.0-beta"), not a plain release. */
        public final boolean isSpecial;

        public VersionInfo(String versionName) {
            mVersionName = versionName == null ? "" : versionName;
            isSpecial = mVersionName.matches(".*[A-Za-z].*");
            List<Integer> numbers = new ArrayList<>();
            // Splitting on non-digit runs yields an empty first part when the name starts with a
            // non-digit ("v7.1" gives "", "7", "1"), so empty parts are skipped.
            for (String part : mVersionName.split("[^0-9]+")) {
                if (part.length() > 0) {
                    numbers.add(StringUtils3.safeParseInt(part));
                }
            }
            mNumbers = new int[numbers.size()];
            for (int i = 0; i < mNumbers.length; i++) {
                mNumbers[i] = numbers.get(i);
            }
        }

        public String getVersionName() {
            return mVersionName;
        }

        /** The version name for display; the context is not needed for it. */
        public String getVersionName(Context context) {
            return mVersionName;
        }

        /** The first three numbers joined by dots, without the build code: "7.1.0" of "7.1.0-1234". */
        public String getVersionNameWithoutCode() {
            StringBuilder sb = new StringBuilder();
            // Stops at the number count, so "7.1" gives "7.1" and "" gives "".
            for (int i = 0; i < mNumbers.length && i < 3; i++) {
                if (i > 0) {
                    sb.append('.');
                }
                sb.append(mNumbers[i]);
            }
            return sb.toString();
        }

        /** All the numbers joined by dots. */
        public String toVersionString() {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mNumbers.length; i++) {
                if (i > 0) {
                    sb.append('.');
                }
                sb.append(mNumbers[i]);
            }
            return sb.toString();
        }

        /** Compares the numbers left to right; a missing number counts as 0. */
        public boolean isNewerThan(VersionInfo other) {
            // Walks the longer list and pads the shorter with 0: "1.2" against "1.2.0" is equal
            // and returns false, while "1.10" against "1.9" returns true because 10 > 9
            // numerically.
            int n = Math.max(mNumbers.length, other.mNumbers.length);
            for (int i = 0; i < n; i++) {
                int a = i < mNumbers.length ? mNumbers[i] : 0;
                int b = i < other.mNumbers.length ? other.mNumbers[i] : 0;
                if (a != b) {
                    return a > b;
                }
            }
            return false;
        }

        @Override
        public String toString() {
            return mVersionName;
        }
    }

    private final Context mContext;

    private AppVersionUtil(Context context) {
        mContext = context;
    }

    public static AppVersionUtil getInstance(Context context) {
        return new AppVersionUtil(context);
    }

    public String getVersionName() {
        return getVersionName(mContext);
    }

    /** The installed app's versionName, "" when unknown. */
    public static String getVersionName(Context context) {
        try {
            // Both a missing package entry and a null versionName give "", which parses to an
            // empty number list.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static VersionInfo getLocalVersion(Context context) {
        return new VersionInfo(getVersionName(context));
    }

    /**
     * Alias of getLocalVersion, like the next three; each call re-reads the package info.
     */
    public static VersionInfo getVersion(Context context) {
        return getLocalVersion(context);
    }

    public static VersionInfo getVersionInfo(Context context) {
        return getLocalVersion(context);
    }

    public static VersionInfo from(Context context) {
        return getLocalVersion(context);
    }

    public static VersionInfo forContext(Context context) {
        return getLocalVersion(context);
    }

    public static VersionInfo parseVersion(String versionName) {
        return new VersionInfo(versionName);
    }
}
