/*
 * Enumerates update outcomes across checking, downloading and installing, including several error
 * kinds and silent variants.
 */
package com.garvato.core.update;

/**
 * <p>
 *     升级，下载更新结果
 * <p>
 */
public enum UpdateResult {
    Updating,
    Error,
    Recent,
    NetworkError,
    NeedDownload,
    Downloading,
    DownloadError,
    DownloadSuccess,
    Ready,
    InstallError,
    SilentDownload,
    SilentInstall,
    NeedInstall
}
