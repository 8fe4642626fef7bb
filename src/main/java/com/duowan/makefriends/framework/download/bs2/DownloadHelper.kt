/*
 * Writes a streamed response body to a file in a cache directory, then reports the outcome through
 * a DownloadCallback. Bytes go to a .tmp path beside the target. The temp file is renamed to the
 * final name only after the whole stream is read and flushed. Progress and success callbacks are
 * passed as Runnables to TaskScheduler.b, while errors are delivered directly on the calling
 * thread.
 */
package com.duowan.makefriends.framework.download.bs2

import com.duowan.makefriends.framework.repository.FileHelper
import com.duowan.makefriends.framework.slog.SLog
import com.silencedut.taskscheduler.TaskScheduler
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object DownloadHelper {

    private val TAG = "DownloadHelper"

    fun saveResponseBody(cacheDir: String, fileName: String, body: ResponseBody, callback: DownloadCallback?): Boolean {
        SLog.info(TAG, "cacheDir: %s, fileName: %s", cacheDir, fileName)

        val cacheDirectory = File(cacheDir)
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs()
        }
        // Example: cacheDir /c and fileName a.mp3 give /c/a.mp3 and the temp path /c/a.tmp. Two
        // names that differ only by extension therefore share one temp file.
        val destFilePath = cacheDir + File.separator + fileName
        val destFilePathTmp = DownloadUtil.toTempFileName(destFilePath)

        SLog.info(TAG, "tmp file name: %s, absolute path: %s", destFilePathTmp, destFilePath)

        try {
            // OkHttp reports -1 when the length is unknown, and that value is passed on as the
            // total size in progress and success callbacks.
            val fileSize = body.contentLength()

            // An existing destination is handed to FileHelper.clearDirectoryByPath before the new
            // download is written.
            if (FileHelper.isPathExists(destFilePath)) {
                SLog.warn(TAG, "file is already exit, path: %s", destFilePath)
                FileHelper.clearDirectoryByPath(destFilePath)
            }

            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val fileReader = ByteArray(4096)
                var fileSizeDownloaded: Long = 0

                SLog.info(TAG, "file length: %d", fileSize)

                inputStream = body.byteStream()
                outputStream = FileOutputStream(destFilePathTmp)

                // Each read fills at most 4096 bytes, so a 10000-byte body posts at least three
                // progress callbacks, with running totals ending at 10000.
                while (true) {
                    val read = inputStream.read(fileReader)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                    fileSizeDownloaded += read.toLong()
                    invokeProgressCallback(callback, fileSizeDownloaded, fileSize)
                }
                outputStream.flush()
                SLog.info(TAG, "file size: %d, current size: %s", fileSize, fileSizeDownloaded)

                // The rename happens after flush, and success is posted only if the rename returns
                // without throwing.
                FileHelper.renameFile(destFilePathTmp, destFilePath)
                invokeSuccessCallback(callback, destFilePath, fileName, fileSize)

                return true
            } catch (e: IOException) {
                SLog.info(TAG, "writeResponseBodyToFile io exception", e)
                notifyError(callback, e)
                return false
            } catch (e: Exception) {
                SLog.info(TAG, "writeResponseBodyToFile exception", e)
                notifyError(callback, e)
                return false
            } finally {
                if (inputStream != null) {
                    inputStream.close()
                }

                if (outputStream != null) {
                    outputStream.close()
                }
            }
        } catch (e: Exception) {
            notifyError(callback, e)

            SLog.info(TAG, "writeResponseBodyToFile error", e)
            return false
        }

    }

    private fun notifyError(callback: DownloadCallback?, e: Exception) {
        if (callback != null) {
            callback.onError(e)
        }
    }

    private fun invokeSuccessCallback(callback: DownloadCallback?, destFilePath: String, fileName: String, fileSize: Long) {
        TaskScheduler.b(object : Runnable {
            override fun run() {
                if (callback != null) {
                    callback.onSuccess(destFilePath, fileName, fileSize)
                }
            }
        })
    }

    private fun invokeProgressCallback(callback: DownloadCallback?, currentSize: Long, totalSize: Long) {
        TaskScheduler.b(object : Runnable {
            override fun run() {
                if (callback != null) {
                    callback.onProgress(currentSize, totalSize)
                }
            }
        })
    }
}
