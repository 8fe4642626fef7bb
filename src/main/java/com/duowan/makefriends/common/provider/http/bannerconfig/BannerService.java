/*
 * Retrofit GET whose whole request URL is supplied by the caller through the @Url argument,
 * returning the raw response body.
 */
package com.duowan.makefriends.common.provider.http.bannerconfig;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface BannerService {
    @GET
    Observable<Response<ResponseBody>> queryBanner(@Url String tag);

}
