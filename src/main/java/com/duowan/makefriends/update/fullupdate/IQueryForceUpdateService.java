/*
 * Retrofit endpoint that GETs the force-update version list with caller-supplied query parameters
 * and emits the raw response for manual parsing.
 */
package com.duowan.makefriends.update.fullupdate;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IQueryForceUpdateService {

    @GET("forceversion/getAll")
    Observable<Response<ResponseBody>> getForceUpdateVersion(@QueryMap Map<String, String> params);
}
