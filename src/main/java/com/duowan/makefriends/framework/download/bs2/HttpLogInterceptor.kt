/*
 * Interceptor on the download OkHttp client that logs each request it is given and returns it
 * unchanged.
 */
package com.duowan.makefriends.framework.download.bs2

import com.duowan.makefriends.framework.http.RetrofitInterceptor
import com.duowan.makefriends.framework.slog.SLog
import okhttp3.Request

class HttpLogInterceptor : RetrofitInterceptor() {
    private val tag = "HttpLogInterceptor"

    override fun processRequest(request: Request): Request {
        SLog.info(tag, "request", request)
        return request
    }
}
