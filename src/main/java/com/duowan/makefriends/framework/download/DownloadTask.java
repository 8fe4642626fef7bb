package com.duowan.makefriends.framework.download;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One file to download: its url, the folder and name it is saved under, the download settings and
 * the tags the app hangs on it (one plain tag plus keyed ones, see TagUtil). The transfer itself
 * is run by the app's download engine (kalle.KalleDownloadUtils), which reports to a
 * DownloadListener1.
 */
public class DownloadTask {
    private final String url;
    private final File parentFile;
    private final String filename;
    private final int minIntervalMillisCallbackProcess;
    private final boolean passIfAlreadyCompleted;
    private final ConcurrentHashMap<Integer, Object> keyTags = new ConcurrentHashMap<Integer, Object>();
    private volatile Object tag;

    private DownloadTask(Builder builder) {
        this.url = builder.url;
        this.parentFile = new File(builder.parentPath);
        this.filename = builder.filename;
        this.minIntervalMillisCallbackProcess = builder.minIntervalMillisCallbackProcess;
        this.passIfAlreadyCompleted = builder.passIfAlreadyCompleted;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    @NonNull
    public File getParentFile() {
        return parentFile;
    }

    @Nullable
    public String getFilename() {
        return filename;
    }

    /** The file the download is written to; null while no name is known. */
    @Nullable
    public File getFile() {
        return filename == null ? null : new File(parentFile, filename);
    }

    public int getMinIntervalMillisCallbackProcess() {
        return minIntervalMillisCallbackProcess;
    }

    public boolean isPassIfAlreadyCompleted() {
        return passIfAlreadyCompleted;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag(int key) {
        return keyTags.get(key);
    }

    /** A null value removes the key. */
    public synchronized DownloadTask addTag(int key, Object value) {
        if (value == null) {
            keyTags.remove(key);
        } else {
            keyTags.put(key, value);
        }
        return this;
    }

    public synchronized void removeTag(int key) {
        keyTags.remove(key);
    }

    @Override
    public String toString() {
        return "DownloadTask{" + url + " -> " + parentFile + "/" + filename + ", tag=" + tag + "}";
    }

    public static class Builder {
        private final String url;
        private final String parentPath;
        private final String filename;
        private int minIntervalMillisCallbackProcess = 3000;
        private boolean passIfAlreadyCompleted = true;

        /** parentPath: the folder; filename: the name in it (null: the engine picks one). */
        public Builder(@NonNull String url, @NonNull String parentPath, @Nullable String filename) {
            if (url == null || parentPath == null) {
                throw new IllegalArgumentException("url and parentPath must not be null");
            }
            this.url = url;
            this.parentPath = parentPath;
            this.filename = filename;
        }

        /** The least time between two progress callbacks. */
        public Builder setMinIntervalMillisCallbackProcess(int millis) {
            this.minIntervalMillisCallbackProcess = millis;
            return this;
        }

        /** false: download again even if the file was completed before. */
        public Builder setPassIfAlreadyCompleted(boolean pass) {
            this.passIfAlreadyCompleted = pass;
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }
}
