/*
 * Retrofit endpoint that fetches any full URL as an unbuffered, streamed body wrapped in an
 * Observable.
 */
package com.duowan.makefriends.framework.download.bs2

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadApiService {

    @GET
    @Streaming
    fun downloadFile(@Url fileUrl: String): Observable<ResponseBody>
}
