/*
 * Fetches a URL into a local file path, reporting either the saved path or an error code and
 * message through a callback.
 */
package com.yy.small.pluginmanager.download;

public interface Downloader {
    void download(String url, String savePath, DownloadCallback callback);

    interface DownloadCallback {
        void onDownloadSuccess(String savePath);

        void onDownloadError(int errorCode, String message);
    }
}
