package com.yy.mobile.http;

/**
 * A download network for resumable downloads: the download keeps its own temporary file and asks
 * for the rest with a Range header before it sends.
 */
public class ContinueDownloadNetwork extends BaseDownloadNetwork {

    public ContinueDownloadNetwork() {
        super(null);
    }
}
