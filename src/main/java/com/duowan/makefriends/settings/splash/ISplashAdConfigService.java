/*
 * Retrofit endpoints that fetch the splash-ad configuration by id and package name. They return
 * the raw response, so callers read the status and JSON body themselves. The debug variant adds
 * debug=true.
 */
package com.duowan.makefriends.settings.splash;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ISplashAdConfigService {
    /**
     * 获取闪屏广告配置
     * @param id 配置id
     * @param pkg 包名
     * @return String-json
     */
    @GET("xconfig/json")
    Observable<Response<ResponseBody>> getAdConfig(@Query("id") String id, @Query("p") String pkg);

    @GET("xconfig/json?debug=true")
    Observable<Response<ResponseBody>> getAdConfigDebug(@Query("id") String id, @Query("p") String pkg);
}
