/*
 * Declares three callback interfaces reporting a download's progress, completion and cancellation,
 * each identified by a string key.
 */
package com.duowan.makefriends.pkgame.pkmetastone;

public interface IPKMetaStoneCallback {
    interface DownloadFileProgressCallback {
        void onDownloadFileProgress(String key, int progress);
    }

    interface DownloadFilePostResultCallback {
        void onDownloadFilePostResult(String key);
    }

    interface DownloadFileCancelCallback {
        void onDownloadCnacel(String key);
    }
}
