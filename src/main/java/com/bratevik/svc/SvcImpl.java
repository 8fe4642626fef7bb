/*
 * Outgoing requests pass through sendRequest to the ProtoMgr given to the constructor. Incoming
 * svc packets arrive at dispatch, which asks newEvent for an empty event of the packet's event
 * type, lets that event decode the payload, and hands the one decoded instance to each watcher in
 * turn. watch and revoke maintain the watcher list, which dispatch reads without a lock.
 */
package com.bratevik.svc;

import com.bratevik.base.ProtoEvent;
import com.bratevik.base.ProtoEventWatcher;
import com.bratevik.base.ProtoMgr;
import com.bratevik.base.ProtoReq;
import com.bratevik.outlet.OutletPacketCodes;
import com.bratevik.outlet.SvcApi;
import com.bratevik.outlet.SvcEvent;
import com.duowan.mobile.utils.CameraLog;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The svc module (module type 4): sends through the module owner, and turns each svc packet
 * into its event (by the packet's event type) for every watcher.
 */
public class SvcImpl implements SvcApi {
    private final ProtoMgr mMgr;
    private final CopyOnWriteArrayList<ProtoEventWatcher> mWatchers = new CopyOnWriteArrayList<>();

    public SvcImpl(ProtoMgr mgr) {
        mMgr = mgr;
    }

    @Override
    public int sendRequest(ProtoReq req) {
        // A null request or a missing ProtoMgr returns -1 and sends nothing.
        if (req == null || mMgr == null) {
            return -1;
        }
        return mMgr.sendRequest(req);
    }

    @Override
    public void watch(ProtoEventWatcher watcher) {
        // Null is ignored, and addIfAbsent skips a watcher that is already listed, so each watcher
        // receives each event once.
        if (watcher != null) {
            mWatchers.addIfAbsent(watcher);
        }
    }

    @Override
    public void revoke(ProtoEventWatcher watcher) {
        // Removing a watcher that was never added leaves the list unchanged.
        mWatchers.remove(watcher);
    }

    /** The event class of an svc event type, null for a type the module does not know. */
    static ProtoEvent newEvent(int eventType) {
        // Each call builds a new instance, so events from different packets never share an object.
        // The nine cases mix svc events with the shared OutletPacketCodes responses.
        switch (eventType) {
            case OutletPacketCodes.PacketTypes.TYPE_DATA:
                return new SvcEvent.ETSvcData();
            case OutletPacketCodes.PacketTypes.TYPE_ARRAY:
                return new SvcEvent.ETSvcSubscribeRes();
            case OutletPacketCodes.PacketTypes.TYPE_ACK:
                return new OutletPacketCodes.AckResponse();
            case OutletPacketCodes.PacketTypes.TYPE_RESULT:
                return new SvcEvent.ETSvcChannelState();
            case OutletPacketCodes.PacketTypes.TYPE_NOTICE:
                return new OutletPacketCodes.NoticeResponse();
            case OutletPacketCodes.PacketTypes.TYPE_EXTENDED:
                return new SvcEvent.ExtendedInfoResponse();
            case OutletPacketCodes.PacketTypes.TYPE_LINK:
                return new SvcEvent.LinkInfoResponse();
            case OutletPacketCodes.PacketTypes.TYPE_STATUS:
                return new OutletPacketCodes.StatusResponse();
            case OutletPacketCodes.PacketTypes.TYPE_CONFIG:
                return new OutletPacketCodes.ConfigResponse();
            default:
                return null;
        }
    }

    public void dispatch(int modType, int eventType, byte[] data) {
        ProtoEvent evt = newEvent(eventType);
        // An unknown type is logged and dropped before decoding, so watchers only see types that
        // newEvent knows.
        if (evt == null) {
            CameraLog.info("YYSDK", "SvcImpl::dispatch, unknown event type=" + eventType);
            return;
        }
        evt.unmarshall(data);
        // The loop runs over a snapshot of the list, so a watcher revoked during delivery still
        // gets the current event.
        for (ProtoEventWatcher w : mWatchers) {
            w.onEvent(evt);
        }
    }
}
