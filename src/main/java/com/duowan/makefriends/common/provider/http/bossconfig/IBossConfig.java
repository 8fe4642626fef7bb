/*
 * Service contract for keyed config lookups in two groups, getConfig and getXunhuanConfig, each as
 * a typed Observable, optionally bound to a lifecycle provider.
 */
package com.duowan.makefriends.common.provider.http.bossconfig;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface IBossConfig extends ICoreApi {
    <T> Observable<T> getConfig(String key, Class<T> clazz);

    <T> Observable<T> getConfig(String key, Class<T> clazz, LifecycleProvider lifecycleProvider);


    /**
     * Untyped variant that hands back the raw HTTP response for the key.
     */
    Observable<Response<ResponseBody>> getConfig(String key);

    <T> Observable<T> getXunhuanConfig(String key, Class<T> clazz);

    <T> Observable<T> getXunhuanConfig(String key, Class<T> clazz, LifecycleProvider lifecycleProvider);
}
