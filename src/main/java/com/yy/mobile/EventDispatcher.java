package com.yy.mobile;

import com.bratevik.base.ISessWatcher;
import com.bratevik.base.IWatcher;
import com.bratevik.base.ProtoEvent;
import com.bratevik.outlet.OutletPacketCodes;
import com.bratevik.outlet.OutletProtocol;
import com.bratevik.outlet.ProtoHelper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the signal SDK's modules and hands each event to the registered handlers as the
 * notification its module numbers it by: login events by OutletProtocol.mapErrorCode, session
 * events by ProtoHelper.mapCode, svc events by OutletPacketCodes.mapType, the others by their
 * event type. An event whose number is 0 has no notification.
 */
public class EventDispatcher implements IWatcher, ISessWatcher {
    private final CopyOnWriteArrayList<YYHandler> mHandlers = new CopyOnWriteArrayList<>();

    public void addHandler(YYHandler handler) {
        if (handler != null) {
            mHandlers.addIfAbsent(handler);
        }
    }

    public void register(YYHandler handler) {
        addHandler(handler);
    }

    public void subscribe(YYHandler handler) {
        addHandler(handler);
    }

    public void registerEventHandler(YYHandler handler) {
        addHandler(handler);
    }

    public void unregisterEventHandler(YYHandler handler) {
        mHandlers.remove(handler);
    }

    public void unregister(YYHandler handler) {
        mHandlers.remove(handler);
    }

    public void removeHandler(YYHandler handler) {
        mHandlers.remove(handler);
    }

    public static int messageOf(ProtoEvent event) {
        int type = event.getEventType();
        switch (event.getModuleType()) {
            case 0:
                return OutletProtocol.mapErrorCode(type);
            case 1:
                return ProtoHelper.mapCode(type);
            case 4:
                return OutletPacketCodes.mapType(type);
            default:
                return type;
        }
    }

    @Override
    public void onEvent(ProtoEvent event) {
        if (event == null) {
            return;
        }
        int what = messageOf(event);
        if (what == 0) {
            return;
        }
        for (YYHandler h : mHandlers) {
            h.notify(what, event);
        }
    }
}
