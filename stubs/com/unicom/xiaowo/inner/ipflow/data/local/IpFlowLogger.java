package com.unicom.xiaowo.inner.ipflow.data.local;

import android.util.Log;

/** Stand-in for the China Unicom "xiaowo" flow SDK: the SDK's log. */
public class IpFlowLogger {
    private static final String TAG = "IpFlow";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    public static void logFailed(String msg) {
        Log.w(TAG, msg);
    }
}
