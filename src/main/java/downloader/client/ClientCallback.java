/*
 * Events that both download clients report back to their owner: a task's start, progress,
 * completion and error, remote send failures for task creation, and access to the basic
 * parameters.
 */
package downloader.client;

import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadTask;

public interface ClientCallback {

    public void onProgressChange(DownloadTask task, long total,
            long progress);

    public void onComplete(DownloadTask task);

    public void onError(DownloadTask task, int errorType, String info);

    public void onStart(DownloadTask task);

    /**
     * 注意，这个回调表名给宝盒发送时消息时异常。
     */
    void onSubmitTaskErrored(DownloadTask errorTask);


    BasicParamsProvider getBasicParamsProvider();
}
