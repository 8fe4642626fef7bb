package com.bratevik.outlet;

import android.util.SparseArray;

import com.bratevik.base.ISessWatcher;
import com.bratevik.base.ProtoReq;

/**
 * A channel session: joining and leaving a channel (sid, sub channel), its requests, and the
 * watchers of its events.
 */
public interface ISession {
    void watch(ISessWatcher watcher);

    void revoke(ISessWatcher watcher);

    void join(long sid, long subSid, SparseArray<byte[]> props, byte[] joinCtx);

    void join(long sid, long subSid, SparseArray<byte[]> props, int attrMask, byte[] joinCtx);

    void leave();

    int sendRequest(ProtoReq req);

    Boolean hasActiveSess();

    long getSid();

    long getSubSid();

    void subscribeApp(int[] appIds);

    void cancelSubApps(int[] appIds, Boolean isAll);
}
