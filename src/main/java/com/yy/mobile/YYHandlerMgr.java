package com.yy.mobile;

import com.bratevik.base.ISessWatcher;
import com.bratevik.base.IWatcher;
import com.bratevik.base.ProtoEvent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A set of YYHandlers that watches a module of the signal SDK (login, svc, session): each event
 * goes, as the single argument of notification number event.getEventType(), to every added
 * handler that has a method for that number, on that handler's looper.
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
        int what = event.getEventType();
        for (YYHandler handler : mHandlers) {
            handler.notify(what, event);
        }
    }
}
