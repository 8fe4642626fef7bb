/*
 * Starts a download from a DownloadInfo. The streamed request runs on the io scheduler, and the
 * body is handed to DownloadHelper.saveResponseBody on that same scheduler. Request failures go to
 * the callback's onError.
 */
package com.duowan.makefriends.framework.download.bs2

import com.duowan.makefriends.framework.rx.SafeConsumer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.StringUtils
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

object DownloadClient {
    val TAG = "DownloadClient"
    private val downloadService = RetrofitProvider.bs2DownloadRetrofit.create(DownloadApiService::class.java)

    fun download(downloadInfo: DownloadInfo) {
        // An empty URL returns without touching the callback.
        if (StringUtils.isEmpty(downloadInfo.url)) {
            return
        }

        // observeOn(io) keeps the blocking file write on an io thread.
        downloadService.downloadFile(downloadInfo.url).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : SafeConsumer<ResponseBody>() {
                    override fun safeAccept(t: ResponseBody) {
                        SLog.info(TAG, "on next, thread: %s", Thread.currentThread().name)

                        // With no cache directory, the body is dropped and no callback fires.
                        if (StringUtils.isEmpty(downloadInfo.cacheDir)) {
                            return
                        }

                        DownloadHelper.saveResponseBody(downloadInfo.cacheDir, downloadInfo.fileName, t, downloadInfo.callback)
                    }
                }, object : SafeConsumer<Throwable>() {
                    override fun safeAccept(t: Throwable) {
                        // Only request-stage errors arrive here; DownloadHelper reports write
                        // errors itself.
                        downloadInfo.callback?.onError(t)
                    }
                }, object : Action {
                    override fun run() {
                        downloadInfo.callback?.onStart()
                    }
                })
    }
}
