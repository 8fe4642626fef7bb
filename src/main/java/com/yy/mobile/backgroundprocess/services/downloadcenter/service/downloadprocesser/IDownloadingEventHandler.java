/*
 * Declares download event callbacks (state change with the previous state, deletion, retry,
 * creation, progress), each returning a boolean; DefaultDownloadProcesser's methods with these
 * signatures all return true.
 */
package com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadprocesser;

import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadTask;

/**
 * 下载事件处理接口
 */
public interface IDownloadingEventHandler {
    public boolean onTaskStateUpdated(DownloadTask task, int oldstate);

    public boolean onTaskDeleted(DownloadTask task);

    public boolean onTaskRetry(DownloadTask task);

    public boolean onTaskCreated(DownloadTask task);

    public boolean onTaskProgressUpdated(DownloadTask task, long totalsize);
}
