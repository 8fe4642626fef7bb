package downloader;

/**
 * Callbacks for one DownloadJob. After onComplete or onError the job leaves the manager's list, so
 * later events for it are dropped.
 */
public interface DownloadListener2 {
    /**
     * 下载失败回调
     * @param downloadJob downloadJob 任务
     * @param errorType errorType 错误类型
     * @param errorInfo errorInfo 错误信息
     */
    void onError(DownloadJob downloadJob, int errorType, String errorInfo);

    /**
     * 下载进度回调
     * @param downloadJob downloadJob 任务
     * @param total total 总共大小
     * @param progress progress 已下载部分
     */
    void onProgressChange(DownloadJob downloadJob, long total, long progress);



    /**
     * onStart 请求成功
     * @param downloadJob
     */
    public void onStart(DownloadJob downloadJob);
    /* 下载完成
     * @param downloadJob DownloadJob 任务
     */
    void onComplete(DownloadJob downloadJob);
}
