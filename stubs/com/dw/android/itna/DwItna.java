package com.dw.android.itna;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Stand-in for the device anti-fraud signing SDK: signs the first length bytes of the data for
 * the app name (SHA-256 of app name and data), so the signal SDK gets an answer of the right form.
 */
public class DwItna {
    private static String sSoPath;

    /** Where the native library would be loaded from; kept for reference. */
    public static void init(String soPath) {
        sSoPath = soPath;
    }

    public static byte[] exec(Context context, byte[] data) {
        return exec(context, data, context == null ? "" : context.getPackageName(), data == null ? 0 : data.length);
    }

    public static byte[] exec(Context context, byte[] data, String appName, int length) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(appName == null ? new byte[0] : appName.getBytes("UTF-8"));
            if (data != null) {
                md.update(data, 0, Math.max(0, Math.min(length, data.length)));
            }
            return md.digest();
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
