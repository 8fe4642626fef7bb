/*
 * Holds one OkHttp client with request logging, plus a Retrofit instance built from it on first
 * use. RxJava2 call adapters let services return Observables.
 */
package com.duowan.makefriends.framework.download.bs2

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object  RetrofitProvider {

    private val httpClient: OkHttpClient
    init {
        httpClient = OkHttpClient.Builder()
                .addInterceptor(HttpLogInterceptor())
                .build()
    }

    val bs2DownloadRetrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl(RetrofitUrlProvider.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build()
    }
}
