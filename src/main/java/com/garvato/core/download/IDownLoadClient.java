package com.garvato.core.download;

import com.garvato.core.ICoreClient;

/**
 * summary：下载回调 接口类
 */
public interface IDownLoadClient extends ICoreClient {
    /**
     * 下载回调
     * @param downLoadResult 下载结果返回
     */
    void onDownLoadResult(DownLoadResult downLoadResult);

    /**
     * 下载进度回调
     */
    void onDownLoadProgress(long totalSize, long currentSize);

    /**
     * 传入notication图标，字体等信息
     * @param downloadFileInfo 下载文件对应的自定义的property.
     * @param fileUniqueTag 下载文件的id号。
     */
    void setNotificationInfo(DownloadFileInfo downloadFileInfo, int fileUniqueTag);
}
