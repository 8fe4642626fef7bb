package com.yy.mobile;

import com.bratevik.base.ISessWatcher;
import com.bratevik.base.IWatcher;
import com.bratevik.base.ProtoEvent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A set of YYHandlers that watches a module of the signal SDK (login, svc, session): each event
 * goes, as the single argument of its notification number (EventDispatcher.messageOf), to every
 * added handler that has a method for that number, on that handler's looper.
 */
public class YYHandlerMgr implements IWatcher, ISessWatcher {

    private final CopyOnWriteArrayList<YYHandler> mHandlers = new CopyOnWriteArrayList<>();

    public void add(YYHandler handler) {
        if (handler != null && !mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    public void remove(YYHandler handler) {
        mHandlers.remove(handler);
    }

    @Override
    public void onEvent(ProtoEvent event) {
        if (event == null) {
            return;
        }
        // Numbered as the SDK's handlers number it (login events by OutletProtocol.mapErrorCode,
        // session and svc events by their maps), the same as EventDispatcher.
        int what = EventDispatcher.messageOf(event);
        if (what == 0) {
            return;
        }
        for (YYHandler handler : mHandlers) {
            handler.notify(what, event);
        }
    }
}
