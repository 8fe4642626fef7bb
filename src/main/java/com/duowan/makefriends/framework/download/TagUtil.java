package com.duowan.makefriends.framework.download;

import java.io.File;

/**
 * The app's marks on a DownloadTask: its plain tag is the game id; keyed tags hold the progress
 * percent, the auto-download sign (1 hand download, 2 auto download), the running flag, the error
 * count and the content length the server announced (key 10086, set by the engine).
 */
public class TagUtil {
    /** The content length key the engine and DownloadImpl write. */
    public static final int KEY_CONTENT_LENGTH = 10086;
    static final int KEY_PROGRESS = 10087;
    static final int KEY_AUTO_DOWNLOAD_SIGN = 10088;
    static final int KEY_DOWNLOADING = 10089;
    static final int KEY_ERROR_COUNT = 10090;

    public static void setTag(DownloadTask task, String tag) {
        task.setTag(tag);
    }

    public static String getTag(DownloadTask task) {
        Object tag = task == null ? null : task.getTag();
        return tag == null ? "" : tag.toString();
    }

    public static String getGameId(DownloadTask task) {
        return getTag(task);
    }

    public static void setProgress(DownloadTask task, int percent) {
        task.addTag(KEY_PROGRESS, percent);
    }

    public static int getProgress(DownloadTask task) {
        Object v = task.getTag(KEY_PROGRESS);
        return v instanceof Integer ? (Integer) v : 0;
    }

    public static void setAutoDownloadSign(DownloadTask task, int sign) {
        task.addTag(KEY_AUTO_DOWNLOAD_SIGN, sign);
    }

    /** 1 hand download, 2 auto download, 0 unset. */
    public static Integer getAutoDownloadSign(DownloadTask task) {
        Object v = task.getTag(KEY_AUTO_DOWNLOAD_SIGN);
        return v instanceof Integer ? (Integer) v : 0;
    }

    public static void setDownloading(DownloadTask task, boolean downloading) {
        task.addTag(KEY_DOWNLOADING, downloading);
    }

    public static boolean isDownloading(DownloadTask task) {
        return Boolean.TRUE.equals(task.getTag(KEY_DOWNLOADING));
    }

    /** One more failed try of the task (DownloadListener1 counts each ERROR end). */
    static synchronized void addError(DownloadTask task) {
        if (task != null) {
            task.addTag(KEY_ERROR_COUNT, getErrorCount(task) + 1);
        }
    }

    /** The failed tries so far. */
    public static int getErrorCount(DownloadTask task) {
        Object v = task == null ? null : task.getTag(KEY_ERROR_COUNT);
        return v instanceof Integer ? (Integer) v : 0;
    }

    /** Tries that failed so far (0 for no task): each one delays the next start further. */
    public static int getRetryCount(DownloadTask task) {
        return getErrorCount(task);
    }

    /** Retries already made after the first try: the failed tries less the first one. */
    public static int getRetryTimes(DownloadTask task) {
        return Math.max(0, getErrorCount(task) - 1);
    }

    /** The file is there with the whole length the server announced. */
    public static boolean isFileComplete(DownloadTask task) {
        File file = task.getFile();
        Object length = task.getTag(KEY_CONTENT_LENGTH);
        return file != null && file.isFile() && length instanceof Long && (Long) length > 0
                && file.length() == (Long) length;
    }
}
