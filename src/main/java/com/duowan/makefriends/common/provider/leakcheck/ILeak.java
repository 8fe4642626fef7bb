/*
 * Core-service contract: initialise once with the Application, then pass objects to watch.
 */
package com.duowan.makefriends.common.provider.leakcheck;

import android.app.Application;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface ILeak extends ICoreApi {
    void watch(Object activity);
    void leakInit(Application application);
}
