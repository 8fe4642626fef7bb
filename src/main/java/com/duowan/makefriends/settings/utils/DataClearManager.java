/*
 * Measures and deletes the app's on-disk caches: the context's external cache directory plus a
 * fixed list of folders under external storage. calculateCacheSizeAsync sums those sizes in
 * megabytes and keeps the one-decimal text in the static cacheSizeText. It then announces that
 * text to IFileSizeObserver through Transfer. clearAllData empties the same places and resets that
 * text. The static cacheSizeMb is shared by every getDirectorySize call, each of which adds into
 * it, so calculateCacheSize zeroes it before each measurement.
 */
package com.duowan.makefriends.settings.utils;

import android.content.Context;
import android.os.Environment;

import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.StringUtils;
import com.silencedut.taskscheduler.TaskScheduler;

import java.io.File;

public class DataClearManager {

    /**
     * Last computed total, for example "12.3". It is null until a calculation finishes or
     * clearAllData runs, and "0.0" after clearAllData.
     */
    private static String cacheSizeText;
    /**
     * Running megabyte counter that getDirectorySize adds to and returns; callers reset it to zero
     * before measuring a single path.
     */
    private static double cacheSizeMb;

    /**
     * These paths are built once, when the class loads, from the external storage root as it is at
     * that moment.
     */
    public static final String topicDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/examplefriends/topic";
    public static final String emotionDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/examplefriends/emotion";
    public static final String appThemeDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/examplefriends/apptheme";
    public static final String nightTeaseVoiceDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/examplefriends/night_tease_voice";
    public static final String nightTeaseListAudioDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/examplefriends/night_tease_list_audio";
    public static final String httpCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/examplefriends/httpcache";

    private static final String imageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/examplefriends/image";
    private static final String musicDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/examplefriends/music";
    private static final String magicDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/examplefriends/magic";
    private static final String appDataDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.example.makefriends";

    public static void clearExternalCache(Context context) {
        // Runs only when external storage is mounted. getExternalCacheDir may still return null,
        // which deleteRecursively turns into a no-op.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalCacheDir = context.getExternalCacheDir();
            deleteRecursively(externalCacheDir);
        }
    }

    public static double getExternalCacheSize() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalCacheDir = AppContext.instance.getContext().getExternalCacheDir();
            return getDirectorySize(externalCacheDir);
        }

        // Unmounted storage counts as zero megabytes.
        return 0;
    }

    public static void clearDir(String dirName) {
        File file = new File(dirName);
        deleteRecursively(file);
    }

    public static double getFileSize(String fileName) {
        return getDirectorySize(new File(fileName));
    }

    /**
     * Clears the external cache, every listed folder and the image library's disk cache, then sets
     * the text to "0.0" without notifying observers. The new value is seen only through
     * getCacheSizeText or the next calculation.
     */
    public static void clearAllData() {
        clearExternalCache(AppContext.instance.getContext());

        for (String cacheDir : cacheDirs) {
            clearDir(cacheDir);
        }

        Images.clearDiskCache();

        cacheSizeText = "0.0";
    }

    /**
     * Must stay below the path fields: static fields initialize in source order, so if it were
     * declared earlier this array would hold nulls.
     */
    private static final String[] cacheDirs = {topicDir,imageDir,musicDir,magicDir,appThemeDir,nightTeaseVoiceDir,nightTeaseListAudioDir,appDataDir,httpCacheDir};

    private static String calculateCacheSize() {
        double totalSize = 0d;

        // Each path is measured from a zeroed counter, so getDirectorySize returns only that
        // path's megabytes, and the logged value is that same per-path figure.
        cacheSizeMb = 0;
        double externalCacheSize = getExternalCacheSize();
        totalSize += externalCacheSize;
        SLog.info("DataClearManager", "getExternalCacheSize = " + cacheSizeMb);

        double temp;
        for (String file : cacheDirs) {
            cacheSizeMb = 0;
            temp = getFileSize(file);
            totalSize += temp;
            SLog.info("DataClearManager", "file = " + file + " size = " + cacheSizeMb);
        }

        cacheSizeMb = 0;
        totalSize += cacheSizeMb;
        SLog.info("DataClearManager", "image size = " + cacheSizeMb);

        // One decimal place, so a total of 12.345 MB becomes "12.3".
        return StringUtils.format("%.1f", totalSize);
    }

    public static String getCacheSizeText() {
        return cacheSizeText;
    }

    /**
     * Hands TaskScheduler.a a task that stores the result in cacheSizeText before notifying
     * observers, so getCacheSizeText already holds the new value when calculateFinished runs.
     */
    public static void calculateCacheSizeAsync() {
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                cacheSizeText = calculateCacheSize();
                Transfer.getNotifier(IFileSizeObserver.class).calculateFinished(cacheSizeText);
            }
        });

    }

    public interface IFileSizeObserver {
        void calculateFinished(String size);
    }

    /**
     * Deletes files at any depth but leaves the directories themselves, so the tree remains as
     * empty folders. A null, missing, non-directory or empty path does nothing, and failed
     * deletions are ignored.
     */
    private static void deleteRecursively(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        if (FP.isEmpty(dir.listFiles()))
            return;

        for (File item : dir.listFiles()) {
            if (item.isFile()) {
                item.delete();
            } else if (item.isDirectory()) {
                deleteRecursively(item);
            }
        }
    }


    /**
     * 计算文件夹大小，按 MB 累加到 cacheSizeMb 并返回累计值
     */
    public static double getDirectorySize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return 0;
        }

        double dirSize = 0;
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isFile()) {
                    dirSize += file.length();
                } else if (file.isDirectory()) {
                    dirSize += getDirectorySize(file); // 递归调用继续统计
                }
            }
        }
        // Bytes become megabytes here, so 3,145,728 bytes adds 3.0. The returned value is the
        // whole counter, not just this directory's share.
        cacheSizeMb += dirSize / (1024 * 1024);
        return cacheSizeMb;
    }
}
