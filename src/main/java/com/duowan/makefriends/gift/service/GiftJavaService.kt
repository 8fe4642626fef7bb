/*
 * Retrofit GET endpoint that fetches one rank with arbitrary query parameters and emits the raw,
 * unparsed response as an Observable.
 */
package com.duowan.makefriends.gift.service

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface GiftJavaService {
    @GET("rank_new/get_one_rank")
    fun sendQueryCharm(@QueryMap parameters: Map<String, String>): Observable<Response<ResponseBody>>
}
