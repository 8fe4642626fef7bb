package com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.request;

/**
 * Told when a download request starts on the network (DownloadRequestManager marks its task
 * started).
 */
interface IRequestStartedListener {
    void onStarted(DownloadRequest request);
}
