package com.bratevik.outlet;

import com.bratevik.base.ProtoEventWatcher;
import com.bratevik.base.ProtoReq;

/**
 * The svc module: sends svc requests, and hands the svc events to its watchers.
 */
public interface ISvc {
    int sendRequest(ProtoReq req);

    void watch(ProtoEventWatcher watcher);

    void revoke(ProtoEventWatcher watcher);
}
