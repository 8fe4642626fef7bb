/*
 * Static logging front end. It writes each message to the Android log and also passes INFO, WARN
 * and ERROR messages, prefixed with the tag, to LogImpl for buffered file output.
 */
package com.yy.android.sharesdk.log;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg, Object... args) {
        log(Log.DEBUG, tag, msg, args);
    }

    public static void i(String tag, String msg, Object... args) {
        log(Log.INFO, tag, msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        log(Log.WARN, tag, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        log(Log.ERROR, tag, msg, args);
    }



    private static void log(int level, String tag,String message,Object... args){

        // Formatting runs only when arguments are given, so a message containing % with no
        // arguments is logged as is.
        if(args.length>0){
            message = String.format(message,args);

        }

        if (TextUtils.isEmpty(message)) {
            message = "";
        }

        Log.println(level, tag, message);
        if (level > Log.DEBUG) {
            LogImpl.INSTANCE.saveLog(String.format("%s,%s", tag, message));
        }

    }

    public static  void flushLog() {
        LogImpl.INSTANCE.flushLog();
    }

}
