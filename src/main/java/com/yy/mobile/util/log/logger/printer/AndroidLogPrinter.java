/*
 * Sends a formatted message to Logcat at the priority matching the given level tag.
 */
package com.yy.mobile.util.log.logger.printer;

import android.util.Log;

import com.yy.mobile.util.log.logger.LogConstants;
import com.yy.mobile.util.log.logger.LogUtils;

public class AndroidLogPrinter {

    public static void printLog(String lvlTag, String logTag, Throwable throwable, String format, Object... params) {
        // Tags are compared with ==, so only the LogConstants tag strings themselves select a
        // priority and any other tag prints nothing. Formatting happens only in the chosen branch.
        if (lvlTag == LogConstants.TAG_DEBUG) {
            Log.d(logTag, LogUtils.format(format, params), throwable);
        } else if (lvlTag == LogConstants.TAG_VERBOSE) {
            Log.v(logTag, LogUtils.format(format, params), throwable);
        } else if (lvlTag == LogConstants.TAG_INFO) {
            Log.i(logTag, LogUtils.format(format, params), throwable);
        } else if (lvlTag == LogConstants.TAG_WARN) {
            Log.w(logTag, LogUtils.format(format, params), throwable);
        } else if (lvlTag == LogConstants.TAG_ERROR) {
            Log.e(logTag, LogUtils.format(format, params), throwable);
        }
    }
}
