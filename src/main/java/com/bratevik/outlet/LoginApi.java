package com.bratevik.outlet;

import com.bratevik.base.IWatcher;
import com.bratevik.base.ProtoReq;

/**
 * The login module: sends login requests and hands the login events to its watchers.
 */
public interface LoginApi {
    int sendRequest(ProtoReq req);

    void watch(IWatcher watcher);

    void revoke(IWatcher watcher);
}
