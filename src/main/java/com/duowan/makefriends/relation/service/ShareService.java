/*
 * Retrofit GET to a caller-supplied full URL, emitting the raw share-config Response as an RxJava
 * Observable.
 */
package com.duowan.makefriends.relation.service;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ShareService {

    @GET
    Observable<Response<ResponseBody>> getShareConfig(@Url String url);
}
