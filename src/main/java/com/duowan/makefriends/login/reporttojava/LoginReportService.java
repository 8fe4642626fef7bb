/*
 * Retrofit service with one POST to report/report that sends its map as URL query parameters
 * rather than as a request body.
 */
package com.duowan.makefriends.login.reporttojava;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LoginReportService {

    @POST("report/report")
    Observable<Response<ResponseBody>> reportToJavaServer(@QueryMap Map<String, String> map);
}
