/*
 * Keeps one progress model per download task for a DownloadListener1: model finds or makes it
 * while the task runs, and remove hands it over once at the end.
 */
package com.duowan.makefriends.framework.download;

import android.support.annotation.NonNull;

import java.util.Map;
import java.util.WeakHashMap;

/** Keeps one Listener1Model (progress so far) per task for a DownloadListener1. */
public class Listener1Assist {
    /**
     * Weak keys: an entry goes away once its task is no longer referenced elsewhere.
     */
    private final Map<DownloadTask, Listener1Model> models = new WeakHashMap<DownloadTask, Listener1Model>();

    @NonNull
    public synchronized Listener1Model model(@NonNull DownloadTask task) {
        Listener1Model m = models.get(task);
        if (m == null) {
            m = new Listener1Model();
            models.put(task, m);
        }
        return m;
    }

    /**
     * Returns a fresh model when none was kept, e.g. an end with no earlier callback, so taskEnd
     * gets a model either way, then with totalLength -1.
     */
    @NonNull
    public synchronized Listener1Model remove(@NonNull DownloadTask task) {
        Listener1Model m = models.remove(task);
        return m == null ? new Listener1Model() : m;
    }

    /** A task's progress: the bytes written and the total (-1 while unknown). */
    public static class Listener1Model {
        /**
         * Package-private so DownloadListener1 in this package writes these directly.
         */
        long currentOffset;
        long totalLength = -1;
        int blockCount;

        public long getCurrentOffset() {
            return currentOffset;
        }

        public long getTotalLength() {
            return totalLength;
        }

        public int getBlockCount() {
            return blockCount;
        }
    }
}
