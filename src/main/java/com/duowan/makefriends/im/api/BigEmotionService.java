/*
 * Declares three Retrofit GET endpoints for emotion groups, one group's emotion list and a single
 * emotion. Each turns the given map into query parameters and emits the raw response, leaving
 * status checks and JSON parsing to the caller.
 */
package com.duowan.makefriends.im.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface BigEmotionService {
    @GET("emotion/queryEmotionGroupList")
    Observable<Response<ResponseBody>> getBigEmotionGroupList(@QueryMap Map<String,String> queryMap);

    @GET("emotion/queryEmotionList")
    Observable<Response<ResponseBody>> getBigEmotionList(@QueryMap Map<String,String> queryMap);

    @GET("emotion/queryEmotion")
    Observable<Response<ResponseBody>> getBigEmotion(@QueryMap Map<String, String> queryMap);
}
