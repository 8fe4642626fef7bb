/*
 * Static helpers shared by the logger and printers: lenient message formatting, null-tolerant
 * string checks, a caller thread label and on-demand log file creation.
 */
package com.yy.mobile.util.log.logger;

import android.os.Looper;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.util.log.logger.printer.AndroidLogPrinter;

import java.io.File;
import java.io.IOException;

public class LogUtils {

    public static String format(String format, Object... params) {
        try {
            // Formats only when there are parameters, so "%d files" with no params comes back
            // unchanged; a format error also returns the raw string.
            if (params != null && params.length != 0) {
                format = String.format(format, params);
            }
        } catch (Exception e) {
            /*
             * 只在Debug下输出格式化错误.
             */
            if (AppConfig.getInstance().isDebuggable()) {
                AndroidLogPrinter.printLog(LogConstants.TAG_ERROR, "Utils format error:", e, format);
            }
        }
        return format;
    }

    public static Boolean isEmpty(String s) {
        return s == null || s.equals("");
    }

    public static boolean isStringEqual(String s, String s2) {
        return isStringEqualMaybeIgnoreCase(s, s2, false);
    }

    public static boolean isStringEqualMaybeIgnoreCase(String s, String s2, boolean ignoreCase) {
        // Two nulls count as equal; one null against a string does not.
        if (s != null && s2 != null) {
            return ignoreCase ? s.equalsIgnoreCase(s2) : s.equals(s2);
        } else {
            return s == null && s2 == null;
        }
    }

    /**
     * 获取当前线程名字.
     */
    public static String getThreadName() {
        String threadName;

        // The main looper's thread is always labelled "main"; others use their name, falling back
        // to the numeric id when the name is empty.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Thread thread = Thread.currentThread();
            threadName = thread.getName() != null && thread.getName().length() != 0
                    ? thread.getName()
                    : String.valueOf(thread.getId());
        } else {
            threadName = "main";
        }
        return threadName;
    }

    public static boolean createFileIfAbsent(File file) {
        boolean rst = false;
        // Returns true only when the file was absent and createNewFile threw no exception; an
        // existing or null file gives false. Missing parent directories are made first.
        if (file != null && !file.exists()) {
            File parent = new File(file.getParent());
            parent.mkdirs();
            try {
                file.createNewFile();
                rst = true;
            } catch (IOException e) {
            }
        }

        return rst;
    }
}
