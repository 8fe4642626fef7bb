// Stand-in for the statistics SDK's internal log (com.yy.hiidostatis.inner.util.L): writes to logcat.
package com.yy.hiidostatis.inner.util;

import android.util.Log;

public class L {
    public static void warn(Object tag, String format, Object... args) {
        Log.w(String.valueOf(tag), args == null || args.length == 0 ? format : String.format(format, args));
    }

    public static void info(Object tag, String format, Object... args) {
        Log.i(String.valueOf(tag), args == null || args.length == 0 ? format : String.format(format, args));
    }

    public static void error(Object tag, String format, Object... args) {
        Log.e(String.valueOf(tag), args == null || args.length == 0 ? format : String.format(format, args));
    }
}
