/*
 * Retrofit endpoint sending a GET to uploadLog with caller-supplied query parameters, emitting the
 * raw HTTP response through an RxJava Observable.
 */
package com.duowan.makefriends.log.http

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface UploadLogUrl {
    //上传日志地址
    @GET("uploadLog")
    fun uploadLog(@QueryMap parameters: Map<String, String>): Observable<Response<ResponseBody>>
}
