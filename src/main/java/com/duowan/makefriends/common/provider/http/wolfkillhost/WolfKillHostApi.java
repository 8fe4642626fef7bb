/*
 * API for a generic GET that takes a path segment, uri and query map and emits a result of the
 * requested class.
 */
package com.duowan.makefriends.common.provider.http.wolfkillhost;

import com.duowan.makefriends.common.provider.ICoreApi;

import io.reactivex.Observable;

import java.util.Map;

public interface WolfKillHostApi extends ICoreApi {
    <T> Observable<T> get(String patch, String uri, Map<String, String> queryMap, final Class<T> cls);
}
