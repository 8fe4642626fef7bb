/*
 * Turns a Retrofit report-send response into a Boolean on the given live data. Any 2xx status
 * gives true; any other status gives false and logs the response. The body is never read.
 */
package com.duowan.makefriends.personaldata.viewmodel

import com.duowan.makefriends.framework.rx.SafeConsumer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import okhttp3.ResponseBody
import retrofit2.Response

class ReportSendResponseConsumer(private val liveData: SafeLiveData<Boolean>) : SafeConsumer<Response<ResponseBody>>() {
    override fun safeAccept(response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            liveData.setValue(true)
        } else {
            liveData.setValue(false)
            SLog.e("ReportViewModel", "Response error = ${response.toString()}")
        }

    }
}
