/*
 * Retrofit POST to a "{folder}/{id}" path with arbitrary query options, emitting the raw HTTP
 * response for the caller to decode.
 */
package com.duowan.makefriends.common.provider.http.wolfkillhost;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface WolfKillService {
    @POST("{folder}/{id}")
    Observable<Response<ResponseBody>> get(@Path("folder") String folder, @Path("id") String id, @QueryMap Map<String, String> options);
}
