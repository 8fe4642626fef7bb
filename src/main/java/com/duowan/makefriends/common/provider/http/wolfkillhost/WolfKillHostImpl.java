/*
 * Implementation registered for WolfKillHostApi through HubInject; onCreate does nothing.
 */
package com.duowan.makefriends.common.provider.http.wolfkillhost;

import android.annotation.SuppressLint;

import com.silencedut.hub_annotation.HubInject;

import io.reactivex.Observable;

import java.util.Map;

@SuppressLint("CheckResult")
@HubInject(api = WolfKillHostApi.class)
public class WolfKillHostImpl implements WolfKillHostApi {

    @Override
    public void onCreate() {

    }

    @Override
    public <T> io.reactivex.Observable<T> get(String patch, String uri, Map<String, String> queryMap, Class<T> cls) {
        return null;
    }
}
