/*
 * Implements Downloader over PluginHttpClient: a GET request saves the response to the given path,
 * and the HTTP client's success or failure is relayed to the download callback unchanged.
 */
package com.yy.small.pluginmanager.download;

import com.yy.small.pluginmanager.http.HttpBridge;
import com.yy.small.pluginmanager.http.PluginHttpClient;

public class PluginDownloadAdapter implements Downloader {
    private PluginHttpClient httpClient;

    public PluginDownloadAdapter(PluginHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public void download(String url, String savePath, final DownloadCallback callback) {
        httpClient.sendGet(url, savePath, new HttpBridge.GetCallback() {
            @Override
            public void onSuccess(String savePath) {
                // Passes on the path the HTTP client reports, which PluginDownloader then reads
                // for its checksum.
                callback.onDownloadSuccess(savePath);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onDownloadError(errorCode, message);
            }
        });
    }
}
