package com.yy.mobile.backgroundprocess.services.downloadcenter.wrapper;

import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadTask;

/**
 * MessageDispater holds these weakly, so the caller must keep its own strong reference or
 * callbacks stop.
 */
public interface ITaskStateChangeListener {
    /**
     *  任务状态变化回调接口
     * @param oldstate      任务变化前的状态值
     * @param task         任务信息
     * @param extramsg     附加信息
     */
    public void onTaskStateChanged(int oldstate , DownloadTask task ,Object extramsg);

    /**
     * 任务创建状态回调接口
     * @param result      创建任务结果，0说明创建成功
     * @param task        任务信息
     * @param extramsg    附加信息
     */
    public void onCreateTaskResult(int result , DownloadTask task ,Object extramsg);
}
