package com.garvato.core.download;

import com.garvato.core.CoreApi;

/**
 * The download list of the ym screens: queues a file at the given list position (-1: at
 * the end); progress and results arrive through IDownLoadClient.
 */
public interface DownloadCore extends CoreApi {

    void addFileToDownLoadList(DownloadFileInfo info, int position);
}
