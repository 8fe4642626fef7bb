/*
 * Requests go out through sendRequest to the ProtoMgr given to the constructor. Incoming packets
 * reach dispatch, where newEvent picks the event class from the packet's kind, the event decodes
 * the payload, and that one instance is passed to each watcher. Watchers are kept in a
 * copy-on-write list, so they can be added or removed while a dispatch is running.
 */
package com.bratevik.report;

import com.bratevik.base.ProtoEvent;
import com.bratevik.base.ProtoEventWatcher;
import com.bratevik.base.ProtoMgr;
import com.bratevik.base.ProtoReq;
import com.bratevik.outlet.ResponseParsers;
import com.duowan.mobile.utils.CameraLog;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The report module (module type 3): sends through the module owner, and turns each report
 * packet into its ResponseParsers event (by kind) for every watcher. Kind 7 (ToggleRequest) only
 * goes out.
 */
public class ReportImpl {
    private final ProtoMgr mMgr;
    private final CopyOnWriteArrayList<ProtoEventWatcher> mWatchers = new CopyOnWriteArrayList<>();

    public ReportImpl(ProtoMgr mgr) {
        mMgr = mgr;
    }

    public int sendRequest(ProtoReq req) {
        // -1 means nothing was sent, either because the request is null or because there is no
        // ProtoMgr; otherwise the ProtoMgr's result is returned unchanged.
        return req == null || mMgr == null ? -1 : mMgr.sendRequest(req);
    }

    public void addWatcher(ProtoEventWatcher watcher) {
        if (watcher != null) {
            mWatchers.addIfAbsent(watcher);
        }
    }

    public void removeWatcher(ProtoEventWatcher watcher) {
        mWatchers.remove(watcher);
    }

    /**
     * Each call makes a new, empty event, so separate packets never share an object. Any kind
     * outside the six listed returns null.
     */
    static ProtoEvent newEvent(int kind) {
        switch (kind) {
            case ResponseParsers.ResponseKinds.KIND_1: return new ResponseParsers.CountResponse();
            case ResponseParsers.ResponseKinds.KIND_2: return new ResponseParsers.StringResponse();
            case ResponseParsers.ResponseKinds.KIND_3: return new ResponseParsers.IntResponse();
            case ResponseParsers.ResponseKinds.KIND_4: return new ResponseParsers.UserNameResponse();
            case ResponseParsers.ResponseKinds.KIND_5: return new ResponseParsers.KeysRequest();
            case ResponseParsers.ResponseKinds.KIND_6: return new ResponseParsers.ResetRequest();
            default: return null;
        }
    }

    public void dispatch(int modType, int kind, byte[] data) {
        ProtoEvent evt = newEvent(kind);
        // An unknown kind is logged and dropped before any decoding.
        if (evt == null) {
            CameraLog.info("YYSDK", "ReportImpl::dispatch, unknown kind=" + kind);
            return;
        }
        evt.unmarshall(data);
        // Every watcher gets the same decoded object, so a change one watcher makes to it is seen
        // by the watchers after it.
        for (ProtoEventWatcher w : mWatchers) {
            w.onEvent(evt);
        }
    }
}
