/*
 * Two download outcomes, error and DownloadSuccess, declared in that ordinal order.
 */
package com.garvato.core.download;

public enum DownLoadResult {
    error,
    DownloadSuccess,
}
