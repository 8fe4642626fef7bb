/*
 * Writes one record straight to logcat at the severity named by its level tag, formatting the
 * message with Utils.format.
 */
package com.duowan.makefriends.log.logger.printer;

import android.util.Log;

import com.duowan.makefriends.log.logger.Utils;

/**
 * 直接输出打印类
 */
public class AndroidPrinter {

    public static void printLog(String level , String tag, Throwable t, String message, Object... args) {
        // Compared with ==, so only the same interned literals used in this package, such as
        // "D/:", match; any other level string prints nothing.
        if (level == "D/:") {
            Log.d(tag, Utils.format(message, args), t);
        } else if (level == "V/:") {
            Log.v(tag, Utils.format(message, args), t);
        } else if (level == "I/:") {
            Log.i(tag, Utils.format(message, args), t);
        } else if (level == "W/:") {
            Log.w(tag, Utils.format(message, args), t);
        } else if (level == "E/:") {
            Log.e(tag, Utils.format(message, args), t);
        }
    }

}
