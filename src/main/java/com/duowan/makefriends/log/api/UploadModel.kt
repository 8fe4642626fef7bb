/*
 * Collects logs for each requested time range, waits for the log service to report each compressed
 * pack, uploads that pack as a file, then reports the resulting URL to a debug endpoint. uploadUrl
 * records the pending requests and registers this object as the compress listener, and
 * onCompressFinished matches each result to a request by uploadId. The pack file is deleted once
 * the file upload answers, whether it succeeded or failed.
 */
package com.duowan.makefriends.log.api

import com.duowan.makefriends.common.httputil.HttpHelper
import com.duowan.makefriends.common.provider.log.ILog
import com.duowan.makefriends.common.provider.log.callback.LogCompressListener
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.api.IBS2FileUpload
import com.duowan.makefriends.common.provider.personaldata.data.ImageUploadStatus
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.rx.SafeConsumer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.settings.log.lannovo.UploadData
import com.silencedut.hub_annotation.HubInject

import io.reactivex.schedulers.Schedulers

import java.io.File

import net.slog.file.safeDelete

import retrofit2.Response

import okhttp3.ResponseBody

@HubInject(api = [IUploadModel::class])
class UploadModel : LogCompressListener, IUploadModel {

    private val TAG = "UploadModel"
    /**
     * Requests still waiting for a compressed pack. It is null before the first uploadUrl call and
     * is replaced, not merged, on each call.
     */
    private var pendingData: Set<UploadData>? = null
    private val iLogDelegate by lazy {
        Transfer.getImpl(ILog::class.java)
    }


    override fun onCreate() {
    }

    override fun uploadUrl(uploadData: List<UploadData>) {
        pendingData = uploadData.toSet()
        // Registered before any collectLogByTime call, so the results of these collections reach
        // onCompressFinished.
        iLog.setCompressListener(this)
        iLog.setLogProvider()
        // Each collection is tagged with its request's uploadId and the current user's uid.
        uploadData.forEach {
            iLog.collectLogByTime(it.uploadId, it.startTime, it.endTime, Transfer.getImpl(ILogin::class.java).myUid)
        }
    }

    override fun onCompressError(errNo: Int) {
        SLog.info(TAG,"onCompressError errNo:%d", errNo)
    }

    override fun onCompressFinished(uploadId: String?, packPath: String?) {
        SLog.info(TAG,"onCompressFinished packPath:%s", packPath)
        // An uploadId that is not pending leaves entry null, so pendingData is unchanged and
        // nothing is uploaded. Example: with A and B pending, finishing A leaves B and uploads A's
        // pack. Finishing B then empties the set and detaches the listener.
        val entry = pendingData?.firstOrNull { it.uploadId == uploadId }
        pendingData = entry?.let { pendingData?.minus(it) } ?: pendingData
        // Cleared once every pending pack has finished, so later compress results no longer reach this
        // instance.
        if (pendingData.orEmpty().isEmpty()) {
            iLog.setCompressListener(null)
        }
        // The pending entry with this uploadId uploads the pack at packPath, tagged with its uploadId.
        entry?.let {
            Transfer.getImpl(IBS2FileUpload::class.java)
                    .uploadImageToBs2(packPath)
                    .subscribe(object : SafeConsumer<ImageUploadStatus>() {
                        override fun safeAccept(status: ImageUploadStatus) {
                            SLog.info(TAG,"UploadLogUrl id:%s,url:%s", it.uploadId, status.url)
                            // The URL report below does not need the local file.
                            File(packPath).safeDelete()
                            // With no URL there is nothing to report, so handling ends after the
                            // log line.
                            if (status.url != null) {

                                val map = HashMap<String, String>()
                                // The single "data" query parameter carries the JSON text built by
                                // UploadRequestData.toString.
                                map["data"] = UploadRequestData.convertUploadRequestData(it.uploadId, status.url).toString()
                                HttpHelper.getDebugService(UploadLogUrl::class.java)
                                        .uploadLog(map)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(object : SafeConsumer<Response<ResponseBody>>() {
                                            @Throws(Exception::class)
                                            override fun safeAccept(value: Response<ResponseBody>) {
                                                SLog.info(TAG,"UploadLogUrl ok")
                                            }
                                        }, object : SafeConsumer<Throwable>() {
                                            @Throws(Exception::class)
                                            override fun safeAccept(value: Throwable) {
                                                SLog.error(TAG,"UploadLogUrl error", value)
                                            }
                                        })

                            }
                        }
                    }, object : SafeConsumer<Throwable>() {
                        @Throws(Exception::class)
                        override fun safeAccept(value: Throwable) {
                            SLog.error(TAG,"uploadImageToBs2 error", value)
                            File(packPath).safeDelete()
                        }
                    })
        }
    }

    private val iLog: ILog
        get() = iLogDelegate
}
