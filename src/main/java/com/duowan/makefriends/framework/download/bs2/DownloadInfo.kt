/*
 * Mutable request for DownloadClient; an empty url or cacheDir stops the download silently.
 */
package com.duowan.makefriends.framework.download.bs2

class DownloadInfo {
    var url: String = ""
    var cacheDir: String = ""
    var fileName: String = ""
    var callback: DownloadCallback? = null
}
