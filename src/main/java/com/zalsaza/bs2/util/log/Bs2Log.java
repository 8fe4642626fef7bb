/*
 * Writes transfer messages through CameraLog under one tag, at info level for log and debug level
 * for d.
 */
package com.zalsaza.bs2.util.log;

import com.duowan.mobile.utils.CameraLog;

/**
 * Log of the BS2 file transfer.
 */
public class Bs2Log {
    private static final String TAG = "Bs2";

    public static void log(String msg) {
        CameraLog.info(TAG, msg);
    }

    public static void log(String where, String msg) {
        CameraLog.info(TAG, where + ": " + msg);
    }

    public static void d(String msg) {
        CameraLog.d(TAG, msg);
    }
}
