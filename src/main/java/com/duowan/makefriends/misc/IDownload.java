/*
 * Callback contract for an APK download: start, error with type and message, progress as total and
 * current counts, and completion, each given the DownloadJob.
 */
package com.duowan.makefriends.misc;

import downloader.DownloadJob;

public interface IDownload {

    interface IDownloadApk {
        void onStart(DownloadJob job);

        void onError(DownloadJob job, int errorType, String errorInfo);

        /**
         * AboutActivity divides current by total to get the bar's fraction.
         */
        void onProgressChange(DownloadJob job, long total, long current);

        void onComplete(DownloadJob job);
    }
}
