package com.yy.mobile.backgroundprocess.services.downloadcenter.wrapper;

import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadTask;

/**
 * Each action is sent as a message to the download service and returns without waiting. Results
 * arrive through the registered listeners.
 */
public interface IDownloadActionHandler {
    /**
     * 创建一个下载任务
     * @param task 要创建的下载信息
     */
    public void createTask(DownloadTask task);

    /**
     * 暂停一个下载任务
     * @param task 要暂停的下载任务
     */
    public void pauseTask(DownloadTask task);

    /**
     * 启动一个任务
     * @param task 要启动的下载任务
     */
    public void startTask(DownloadTask task);

    /**
     * 删除一个任务
     * @param task 要删除的下载任务
     */
    public void deleteTask(DownloadTask task,  boolean deletefile);

    /**
     * 注册任务状态监听接口
     * @param listener 任务状态监听接口
     */
    public void registerTaskStateChangeListener(ITaskStateChangeListener listener);

    /**
     * 注册任务进度监听接口
     * @param listener 任务进度监听接口
     */
    public void registerTaskProgressListener(ITaskProgressListener listener);
}
