/*
 * Static helpers for the logger: lenient message formatting, null-aware string comparison, naming
 * the current thread, creating a file along with its directories, and building date formatters,
 * which are cached per pattern only on the main thread.
 */
package com.duowan.makefriends.log.logger;

import android.os.Looper;

import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.log.logger.printer.AndroidPrinter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * 工具类
 */
public class Utils {

    /**
     * Only touched on the main thread (see getDateFormat), so neither this HashMap nor the cached
     * SimpleDateFormat instances are shared across threads.
     */
    private static HashMap<String, SimpleDateFormat> dateFormatCache = new HashMap<String, SimpleDateFormat>();

    public static String format(String messageFormat, Object... args) {
        try {
            // Without arguments the message is returned untouched, so a literal % in it is never
            // parsed. On a bad format the raw format string is returned, and the error is printed
            // only in debuggable builds.
            if (args != null && args.length != 0) {
                return String.format(messageFormat, args);
            }
        } catch (Exception e) {
            if (AppContext.INSTANCE.isDebugable()) {
                AndroidPrinter.printLog("E/:", "Utils format error:", e, messageFormat);
            }
        }
        return messageFormat;
    }

    public static Boolean isEmpty(String str) {
        // Whitespace-only strings count as non-empty here, unlike BlankUtil.isBlank.
        return str == null || str.equals("");
    }

    public static boolean equals(String s1, String s2) {
        return equalsWithCase(s1, s2, false);
    }

    public static boolean equalsWithCase(String s1, String s2, boolean ignoreCase) {
        if (s1 == null || s2 == null) {
            // Two nulls are equal; exactly one null is unequal.
            return s1 == null && s2 == null;
        }
        return ignoreCase ? s1.equalsIgnoreCase(s2) : s1.equals(s2);
    }


    public static String currentThreadName() {
        String threadName;
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Thread thread = Thread.currentThread();
            // Unnamed threads are identified by their numeric id. The main thread is always
            // reported as "main", whatever its Thread name.
            threadName = thread.getName() == null || thread.getName().length() == 0 ? String.valueOf(thread.getId()) : thread.getName();
        } else {
            threadName = "main";
        }
        return threadName;
    }

    public static boolean ensureFileExists(File file) {
        if(file == null) {
            return false;
        }

        boolean isNewFile = false;
        if (!file.exists()) {
            // Needs a file with a parent path, since a bare name gives a null parent here.
            File dir = new File(file.getParent());
            dir.mkdirs();
            try {
                // Returns true when the file was missing and createNewFile raised no IOException;
                // returns false for an existing file or a failure.
                file.createNewFile();
                isNewFile = true;
            } catch (IOException ioException) {
            }
        }
        return isNewFile;
    }

    // 主线程复用缓存的格式器，其他线程每次新建
    public static SimpleDateFormat getDateFormat(String formatStr) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            SimpleDateFormat sdf = dateFormatCache.get(formatStr);
            if (sdf == null) {
                sdf = new SimpleDateFormat(formatStr);
                dateFormatCache.put(formatStr, sdf);
            }
            return sdf;
        }
        return new SimpleDateFormat(formatStr);
    }

}
