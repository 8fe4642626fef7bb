package com.duowan.mobile.utils;

import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StorageUtils {
    public static boolean isExternalStorageReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The log file's path below the external storage root, named by today's date. */
    public static String getLogPath() {
        return "/yysdk/logs/sdk-" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + ".txt";
    }
}
