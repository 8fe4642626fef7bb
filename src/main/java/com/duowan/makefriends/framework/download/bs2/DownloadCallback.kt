/*
 * Listener for one download: start and progress are optional, while success and error must be
 * implemented.
 */
package com.duowan.makefriends.framework.download.bs2

abstract class DownloadCallback {
    open fun onStart() {}

    open fun onProgress(currentSize: Long, totalSize: Long) {}

    abstract fun onSuccess(absolutePath: String, fileName: String, fileSize: Long)

    abstract fun onError(throwable: Throwable)
}
