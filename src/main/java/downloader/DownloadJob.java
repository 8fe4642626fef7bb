/*
 * Wraps one DownloadTask and an optional listener as a download job. The Builder creates the task
 * from a URL and a target location, writes default fields into it, and lets setters overwrite them
 * before build. start and cancel hand the job to the DownloadManager singleton, which does the
 * work in posted runnables. The URL, directory and file name are read back from the task's fields,
 * so the task holds every setting except the listener.
 */
package downloader;

import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadTask;

import java.io.File;

public final class DownloadJob {
    private DownloadTask task;
    private DownloadListener2 listener;

    private DownloadJob() {

    }

    DownloadJob(DownloadTask task, DownloadListener2 listener) {
        this.task = task;
        this.listener = listener;
    }

    public void start() {
        DownloadManager.getInstance().submit(this);

    }

    public void cancel() {
        DownloadManager.getInstance().cancel(this);
    }

    public static void cancel(String url) {
        DownloadManager.getInstance().cancel(url);
    }

    public String getUrl() {
        return task.getString("url");
    }

    /**
     * Joins the task's directory and file name; for example, path /sdcard/dl and filename a.apk
     * give /sdcard/dl/a.apk.
     */
    public String getLocalFilePath() {
        return new File(task.getString("path"), task
                .getString("filename")).getAbsolutePath();
    }
    public String getDir() {
        return task.getString("path");
    }

    DownloadTask getTask() {
        return task;
    }

    public DownloadListener2 getListener() {
        return listener;
    }

    /**
     * After this, the manager still removes the job on completion or error, but no listener is
     * called.
     */
    public void clearListener() {
        listener = null;
    }

    public static class Builder {
        private DownloadTask task;
        private DownloadListener2 listener;

        private Builder() {

        }

        /**
         * @param url 下载地址
         * @param filePath 本地缓存文件路径
         * 与 Builder(String url, String path, String filename)二选一
         */
        public Builder(String url, String filePath) {
            // Splits the full path: /sdcard/dl/a.apk becomes directory /sdcard/dl and file name
            // a.apk.
            File file = new File(filePath);
            configure(url, file.getParent(), file.getName());
        }

        /**
         * @param url 下载地址
         * @param path 存放目录
         * @param filename 文件名
         * 与 Builder(String url, String filePath)二选一
         */
        public Builder(String url, String path, String filename) {
            configure(url, path, filename);
        }

        /**
         * Throws IllegalStateException when DownloadTask returns null for these arguments, so a
         * built Builder never holds a null task.
         */
        private void configure(String url, String path, String filename) {
            DownloadTask task = DownloadTask.newDownloadTask(url, path, filename);
            if (task == null) {
                throw new IllegalStateException("params error:please check url or filePath");
            }
            this.task = task;
            applyDefaults();
        }
        /**
         * Runs inside the constructor, so every setter called afterwards overwrites these defaults
         * instead of being overwritten by them; ctime records when the builder was created.
         */
        private void applyDefaults() {
            task.putInt("tgabove", 1);
            task.putInt("ctrans", 0);
            task.putInt("mrtimes", 1);
            task.putLong("ctime", System.currentTimeMillis());
        }
        public void setListener(DownloadListener2 listener) {
            this.listener = listener;
        }

        public void setEtagKey(String etagKey) {
            task.putString("etagkey", etagKey);
        }

        /**
         * Negative values are ignored, so setRetryTimes(-1) keeps the default mrtimes of 1.
         */
        public void setRetryTimes(int times) {
            if (times >= 0) {
                task.putInt("mrtimes", times);
            }
        }

        public void setUnzip(boolean needUnzip) {
            task.putInt("unzip", needUnzip ? 1 : 0);
        }

        public void setTgAbove(boolean tgAbove) {
            task.putInt("tgabove", tgAbove ? 1 : 0);
        }

        public void setCtrans(boolean cTrans) {
            task.putInt("ctrans", cTrans ? 1 : 0);
        }

        /** Starts the download over: a file already at the target (an older or partial copy) is removed first. */
        public void setForceRestart(boolean forceRestart) {
            // The file is deleted right when this setter runs, not when the job starts. false
            // leaves any existing file in place.
            File file = new File(task.getString("path"), task.getString("filename"));
            if (forceRestart && file.isFile()) {
                file.delete();
            }
        }

        public DownloadJob build() {
            return new DownloadJob(task, listener);
        }
    }

    public static class HashType {
        public static final String SHA1 = "sha1";
        public static final String MD5 = "md5";
    }

}
