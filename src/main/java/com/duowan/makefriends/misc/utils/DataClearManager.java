/*
 * Measures and deletes the app's cached files, both in Android-provided directories and in fixed
 * folders under external storage. The size methods walk directory trees recursively and report
 * megabytes, and the delete methods recursively remove files but keep the directories.
 * calculateApplicationDataSize computes a formatted total on a TaskScheduler task, stores it in
 * cachedFileSize and then notifies IFileSizeObserver. getCacheSize returns the last stored string:
 * null before the first calculation and "0" after cleanApplicationData. The static dirCacheSize is
 * a running total that getDirSize adds to, so callers reset it to zero before each separate
 * measurement.
 */
package com.duowan.makefriends.misc.utils;

import android.content.Context;
import android.os.Environment;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;

public class DataClearManager {
    /**
     * Each path is built once, when the class loads, from the external storage root.
     */
    public static final String topicUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yymakefriends/topic";
    private static final String imUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yymakefriends/image";
    private static final String soundUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yymakefriends/music";
    private static final String magicUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yymakefriends/magic";
    public static final String emotionUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yymakefriends/emotion";
    public static final String themeUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yymakefriends/apptheme";
    public static final String nightTeaseVoiceUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yymakefriends/night_tease_voice";
    public static final String nightTeaseListAudioUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yymakefriends/night_tease_list_audio";

    private static final String crashLogUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.duowan.makefriends";
    /**
     * emotionUrl is not in this list, so cleanApplicationData and the size total skip it; only
     * onAppCrashToManyTimes deletes it.
     */
    private static final String[] cacheFiles = new String[]{topicUrl, imUrl, soundUrl, magicUrl, themeUrl, nightTeaseVoiceUrl, nightTeaseListAudioUrl,crashLogUrl};
    /**
     * Stays null until calculateApplicationDataSize or cleanApplicationData sets it.
     */
    private static String cachedFileSize = null;
    /**
     * Running total in megabytes that getDirSize adds each directory's size to and then returns.
     */
    private static double dirCacheSize = 0;


    //    getCacheDir() 方法用于获取/data/data//cache目录
//    getFilesDir() 方法用于获取/data/data//files目录
//    getDatabasePath() 方法用于获取/data/data//databases/XXX目录
    public static void cleanInternalCache(final Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    public static double getInternalCacheSize(final Context context) {
        return getDirSize(context.getCacheDir());
    }

    /**
     * The path is built from the package name under /data/data rather than obtained from the
     * Context.
     */
    public static void cleanDatabases(final Context context) {
        deleteFilesByDirectory(new File("/data/data/" + context.getPackageName() + "/databases"));
    }

    public static double getDatabasesSize(final Context context) {
        return getDirSize(new File("/data/data/" + context.getPackageName() + "/databases"));
    }


    public static void cleanSharedPreference(final Context context) {
        deleteFilesByDirectory(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
    }

    public static double getSharedSize(final Context context) {
        return getDirSize(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
    }

    /**
     * Removes a single database through Context.deleteDatabase instead of walking the databases
     * directory.
     */
    public static void cleanDatabaseByName(final Context context, final String dbName) {
        context.deleteDatabase(dbName);
    }

    public static void cleanFiles(final Context context) {
        deleteFilesByDirectory(context.getFilesDir());
    }

    public static double getFilesSize(final Context context) {
        return getDirSize(context.getFilesDir());
    }

    public static void cleanExternalCache(final Context context) {
        // When external storage is not mounted, nothing is deleted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * Uses the application context rather than a caller-supplied one, and reports 0 when external
     * storage is not mounted.
     */
    public static double getExternalCacheSize() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return getDirSize(MakeFriendsApplication.getApplication().getExternalCacheDir());
        }
        return 0;
    }

    public static void cleanCustomCache(String filePath) {
        deleteFilesByDirectory(new File(filePath));
    }

    public static double getCustomCacheSize(String filePath) {
        return getDirSize(new File(filePath));
    }

    /**
     * Clears the external cache, each folder in cacheFiles and the image disk cache, then sets the
     * cached size to "0" so getCacheSize reports zero without a new calculation.
     */
    public static void cleanApplicationData() {
        cleanExternalCache(MakeFriendsApplication.getApplication());
        for (String fileUrl : cacheFiles) {
            cleanCustomCache(fileUrl);
        }
        Image.clearDiskCache();
        cachedFileSize = "0";
    }


    private static String getApplicationCacheDataSize() {
        // getDirSize adds to this shared total, so it is zeroed before each measurement; otherwise
        // each entry's size would include all of the previous ones.
        dirCacheSize = 0;
        double totalSize = getExternalCacheSize();
        LogFacade.debug("dataClear", "getExternalCacheSize = " + dirCacheSize);
        for (String fileUrl : cacheFiles) {
            dirCacheSize = 0;
            double size = getCustomCacheSize(fileUrl);
            totalSize += size;
            LogFacade.debug("dataClear", "file = " + fileUrl + " size = " + size);
        }
        dirCacheSize = 0;
        double imageCacheSize = getCustomCacheSize(Image.getImageDiskCacheUrl());
        totalSize += imageCacheSize;
        LogFacade.debug("dataClear", "image size = " + imageCacheSize);
        // Formats to one decimal place, so a total of 12.34 MB becomes "12.3".
        return StringUtils.safeFormat("%.1f", totalSize);
    }

    /**
     * Clears a narrower set than cleanApplicationData: the external cache plus the topic, emotion
     * and theme folders.
     */
    public static void onAppCrashToManyTimes() {
        DataClearManager.cleanExternalCache(MakeFriendsApplication.getApplication());
        deleteFilesByDirectory(new File(topicUrl));
        deleteFilesByDirectory(new File(emotionUrl));
        deleteFilesByDirectory(new File(themeUrl));
    }

    public static String getCacheSize() {
        return cachedFileSize;
    }

    public static void calculateApplicationDataSize() {
        // The directory walk runs on a TaskScheduler task; observers learn it has finished through
        // calculateFinished and then read the result with getCacheSize.
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                cachedFileSize = getApplicationCacheDataSize();
                NotificationCenter.INSTANCE.getObserver(IFileSizeObserver.class).calculateFinished();
            }
        });
    }

    public interface IFileSizeObserver {
        void calculateFinished();
    }


    /**
     * Deletes every file in the tree and keeps the directories themselves, including
     * directoryPath. A null, missing or non-directory path does nothing.
     */
    private static void deleteFilesByDirectory(File directoryPath) {
        if (directoryPath == null) {
            return;
        }
        if (directoryPath.exists() && directoryPath.isDirectory()) {
            // Returns early when FP.empty reports the listing empty, so an empty directory needs
            // no loop.
            if (FP.empty(directoryPath.listFiles())) {
                return;
            }
            for (File item : directoryPath.listFiles()) {
                if (item.isFile()) {
                    item.delete();
                } else if (item.isDirectory()) {
                    deleteFilesByDirectory(item);
                }
            }
        }
    }

    // 以MB累加到dirCacheSize，并返回累加后的值
    public static double getDirSize(File directoryPath) {
        if (directoryPath == null) {
            return 0;
        }
        // A missing path or a plain file gives 0 and leaves dirCacheSize unchanged.
        if (directoryPath.exists() && directoryPath.isDirectory()) {
            double size = 0;
            File[] fileLists = directoryPath.listFiles();
            if (fileLists != null && fileLists.length > 0) {
                for (File item : fileLists) {
                    if (item.isFile()) {
                        size += item.length();
                    } else if (item.isDirectory()) {
                        size += getDirSize(item);
                    }
                }
            }
            // Converts bytes to MB and adds the result to the running total. For example, a
            // directory holding files of 1048576 and 524288 bytes, with dirCacheSize at 0, returns
            // 1.5.
            dirCacheSize = size / 1048576 + dirCacheSize;
            return dirCacheSize;
        }
        return 0;
    }


}
