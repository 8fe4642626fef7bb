package com.yy.udbauth;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/** Device and account facts that sign-in logs carry. */
public class AuthUtils {
    /** user_type of a log entry: a passport name, a mobile number or a numeric id. */
    public static final int USER_TYPE_PASSPORT = 0;
    public static final int USER_TYPE_MOBILE = 1;
    public static final int USER_TYPE_NUMBER = 2;

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** An 11-digit user starting with 1 is a mobile number; other all-digit users are ids. */
    public static int getUserType(String user) {
        if (user == null || user.isEmpty() || !user.matches("\\d+")) {
            return USER_TYPE_PASSPORT;
        }
        return user.length() == 11 && user.charAt(0) == '1' ? USER_TYPE_MOBILE : USER_TYPE_NUMBER;
    }

    public static String getAppVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The SIM operator (MCC+MNC, for example "46000"), or "" when there is none. */
    public static String getCarrierType(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        return op == null ? "" : op;
    }
}
