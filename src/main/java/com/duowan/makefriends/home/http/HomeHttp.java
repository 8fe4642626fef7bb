/*
 * Retrofit declarations of three GET endpoints, each returning an RxJava Observable; the paths are
 * relative to the Retrofit base URL.
 */
package com.duowan.makefriends.home.http;

import com.duowan.makefriends.home.data.HomeData;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HomeHttp {
    @GET("home")
    Observable<HomeData> listHomeData();

    /**
     * Both path parts are substituted and URL-encoded, so version v2 and url banner request
     * v2/android/banner. The map entries become query parameters.
     */
    @GET("{version}/android/{url}")
    Observable<Response<ResponseBody>> getBanner(@Path("version") String version,
                                                 @Path("url") String url,
                                                 @QueryMap Map<String, String> map);

    @GET("hot")
    Observable<Response<ResponseBody>> loginRewardData(@Query("uid") long uid,
                                                       @Query("FirstLoginTime") long firstLoginTime);

}
