/*
 * Forwards every protocol event from the report module to the owning QosReporter's
 * dispatchQosMessage, which does the filtering.
 */
package com.yy.mobile.sdkwrapper.qos;

import com.bratevik.base.ProtoEvent;
import com.bratevik.base.ProtoEventWatcher;

public class QosWatcherAdapter implements ProtoEventWatcher {

    private final QosReporter mQosManager;

    QosWatcherAdapter(QosReporter manager){
        this.mQosManager = manager;
    }

    @Override
    public void onEvent(ProtoEvent packet) {
        mQosManager.dispatchQosMessage(packet);
    }
}
