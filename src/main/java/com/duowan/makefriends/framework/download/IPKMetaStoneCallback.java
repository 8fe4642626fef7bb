package com.duowan.makefriends.framework.download;

/**
 * Progress and outcome of a game resource download, told through Transfer to whoever subscribed.
 */
public interface IPKMetaStoneCallback {

    interface DownloadFileProgressCallback {
        void onDownloadFileProgress(String gameId, int progress);
    }

    interface DownloadFilePostResultCallback {
        void onDownloadFilePostResult(String gameId);
    }

    interface DownloadFileCancelCallback {
        void onDownloadCnacel(String gameId);
    }

    interface DownloadFileErrorCallback {
        void onDownloadError(String gameId, Throwable cause);
    }
}
