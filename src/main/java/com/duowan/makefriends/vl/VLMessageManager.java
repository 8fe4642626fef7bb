/*
 * Keeps, per message type, a list of handlers and delivers each broadcast to every handler in it.
 * Registering and unregistering change the lists under the object's lock. A broadcast copies the
 * list under that lock and calls the handlers outside it, so a handler may register or unregister
 * during the call without breaking the loop.
 */
package com.duowan.makefriends.vl;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide messages of the VL layer: handlers registered for a message type get onMessage with
 * its param, on the caller's thread.
 */
public class VLMessageManager {

    public interface VLMessageHandler {
        void onMessage(int msgType, Object param);
    }

    private final android.util.SparseArray<List<VLMessageHandler>> mHandlers = new android.util.SparseArray<>();

    public synchronized void registerMessageHandler(int msgType, VLMessageHandler handler) {
        List<VLMessageHandler> list = mHandlers.get(msgType);
        if (list == null) {
            list = new ArrayList<>();
            mHandlers.put(msgType, list);
        }
        // A handler registered twice for one type is kept once, so it hears each message only
        // once.
        if (!list.contains(handler)) {
            list.add(handler);
        }
    }

    public synchronized void unregisterMessageHandler(VLMessageHandler handler) {
        for (int i = 0; i < mHandlers.size(); i++) {
            // Removes the handler from every type's list; emptied lists stay in the map.
            mHandlers.valueAt(i).remove(handler);
        }
    }

    public void broadcastMessage(int msgType, Object param) {
        List<VLMessageHandler> copy;
        synchronized (this) {
            List<VLMessageHandler> list = mHandlers.get(msgType);
            if (list == null) {
                return;
            }
            copy = new ArrayList<>(list);
        }
        for (VLMessageHandler handler : copy) {
            handler.onMessage(msgType, param);
        }
    }
}
