/*
 * Retrofit service that sends one upload report as query parameters and returns the raw HTTP
 * response.
 */
package com.duowan.makefriends.log.api

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 *日志上传
 */
interface UploadLogUrl {
    @GET("uploadLog")
    fun uploadLog(@QueryMap parameters: Map<String, String>): Observable<Response<ResponseBody>>
}
