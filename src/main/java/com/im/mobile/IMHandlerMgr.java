package com.im.mobile;

import com.im.base.IWatcher;
import com.im.base.ProtoEvent;
import com.yy.mobile.YYHandler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM SDK's registry of handlers: a notification goes to every handler that takes its number,
 * each on its own looper. As a watcher of the SDK's modules it turns each event into the
 * notification EvtTypeToMessage names for it, with the event as argument.
 */
public class IMHandlerMgr implements IWatcher {
    private static final IMHandlerMgr sInstance = new IMHandlerMgr();
    private final CopyOnWriteArrayList<YYHandler> mHandlers = new CopyOnWriteArrayList<>();

    public static IMHandlerMgr instance() {
        return sInstance;
    }

    public void add(YYHandler handler) {
        if (handler != null) {
            mHandlers.addIfAbsent(handler);
        }
    }

    public void remove(YYHandler handler) {
        mHandlers.remove(handler);
    }

    @Override
    public void onEvent(ProtoEvent event) {
        int what = EvtTypeToMessage.instance().getMessage(event.modType(), event.eventType());
        if (what != -1) {
            notify2UIThread(what, event);
        }
    }

    public void notify2UIThread(int what, Object... args) {
        for (YYHandler h : mHandlers) {
            h.notify(what, args);
        }
    }
}
