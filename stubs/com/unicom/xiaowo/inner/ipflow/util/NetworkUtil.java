package com.unicom.xiaowo.inner.ipflow.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;

/** Stand-in for the China Unicom "xiaowo" flow SDK: SIM and device identity, and hashing. */
public class NetworkUtil {
    private static TelephonyManager tm(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getImei(Context context) {
        try {
            return tm(context).getDeviceId();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getImsi(Context context) {
        try {
            return tm(context).getSubscriberId();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getImsiLegacy(Context context) {
        return getImsi(context);
    }

    /** China Unicom's network codes are 46001, 46006 and 46009. */
    public static boolean isUnicomNumber(String imsi) {
        return imsi != null && (imsi.startsWith("46001") || imsi.startsWith("46006") || imsi.startsWith("46009"));
    }

    /** MD5 as 32 lower-case hex digits. */
    public static String hash(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(s.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
