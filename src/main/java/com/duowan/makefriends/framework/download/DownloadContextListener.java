package com.duowan.makefriends.framework.download;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/** The end of each task of a queue of downloads (with how many tasks the queue still holds) and of the queue. */
public interface DownloadContextListener {
    void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, int remainCount);

    /** The queue is empty: every task has ended. */
    void queueEnd();
}
