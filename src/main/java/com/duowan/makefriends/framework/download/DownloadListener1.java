package com.duowan.makefriends.framework.download;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Callbacks of one download, each with a default that only updates the task's progress model:
 * the engine calls taskStart(task), connected, progress and taskEnd(task, cause, realCause); the
 * start and end reach taskStart(task, model) / taskEnd(task, cause, realCause, model).
 */
public class DownloadListener1 {
    private final Listener1Assist assist = new Listener1Assist();

    public final void taskStart(@NonNull DownloadTask task) {
        taskStart(task, assist.model(task));
    }

    /** An ERROR end counts one more error of the task (TagUtil.getErrorCount) before it is passed on. */
    public final void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
        if (cause == EndCause.ERROR) {
            TagUtil.addError(task);
        }
        taskEnd(task, cause, realCause, assist.remove(task));
    }

    public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
    }

    public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        Listener1Assist.Listener1Model m = assist.model(task);
        m.blockCount = blockCount;
        m.currentOffset = currentOffset;
        m.totalLength = totalLength;
    }

    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
        Listener1Assist.Listener1Model m = assist.model(task);
        m.currentOffset = currentOffset;
        m.totalLength = totalLength;
    }

    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause,
                        @NonNull Listener1Assist.Listener1Model model) {
    }
}
