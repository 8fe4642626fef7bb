package com.yy.mobile.backgroundprocess.services.downloadcenter.wrapper;

import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadTask;

/**
 * Told how far a download task has come, in percent.
 */
public interface ITaskProgressListener {
    void onTaskProcessUpdated(int percent, DownloadTask task);
}
