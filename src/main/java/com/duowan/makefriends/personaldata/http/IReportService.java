/*
 * Retrofit endpoint that sends a GET to user/reportObject with appId, sign and data as query
 * parameters, returning the raw HTTP response as an Observable.
 */
package com.duowan.makefriends.personaldata.http;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IReportService {
    @GET("user/reportObject")
    public Observable<Response<ResponseBody>> report(@Query("appId")String appId, @Query("sign") String sign,
                                                     @Query("data") String data);
}
