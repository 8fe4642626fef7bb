/*
 * Watchers are added and removed through addWatcher and removeWatcher. onProtocolData decodes each
 * packet of the one accepted response type into a new response object and passes that object to
 * every registered watcher.
 */
package com.bratevik.qosreport;

import com.bratevik.base.ProtoEventWatcher;
import com.bratevik.base.ProtoMgr;
import com.bratevik.outlet.ChannelResponses;
import com.duowan.mobile.utils.CameraLog;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The QoS module (module type 7): each subscription packet becomes a
 * ChannelResponses.SubscriptionResponse for every watcher (QosReporter reads its entries).
 */
public class QosReportManager {
    private final ProtoMgr mMgr;
    private final CopyOnWriteArrayList<ProtoEventWatcher> mWatchers = new CopyOnWriteArrayList<>();

    public QosReportManager(ProtoMgr mgr) {
        mMgr = mgr;
    }

    public void addWatcher(ProtoEventWatcher watcher) {
        if (watcher != null) {
            // Null is ignored, and addIfAbsent skips a watcher that is already listed, so each
            // watcher gets each event once.
            mWatchers.addIfAbsent(watcher);
        }
    }

    public void removeWatcher(ProtoEventWatcher watcher) {
        mWatchers.remove(watcher);
    }

    public void onProtocolData(int modType, int type, byte[] data) {
        // A packet of any other type is logged and dropped before it is decoded, so no watcher
        // sees it.
        if (type != ChannelResponses.ResponseTypes.TYPE) {
            CameraLog.info("YYSDK", "QosReportManager::onProtocolData, unknown type=" + type);
            return;
        }
        ChannelResponses.SubscriptionResponse evt = new ChannelResponses.SubscriptionResponse();
        evt.unmarshall(data);
        // The loop runs over a snapshot of the list, so a watcher that adds or removes watchers
        // inside onEvent does not break it.
        for (ProtoEventWatcher w : mWatchers) {
            w.onEvent(evt);
        }
    }
}
