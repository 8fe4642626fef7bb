/*
 * Maps each sender key to an ordered list of callbacks. Adding and removing hold the lock, while
 * dispatch copies the list under the lock and calls the callbacks outside it, so a callback may
 * subscribe or unsubscribe during delivery. The sender given to dispatch must equal the Class
 * given to addSubscriber.
 */
package com.duowan.mobile.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps, per sender class, the callbacks subscribed to it, and hands each posted message to
 * them in the order they subscribed.
 */
public class EventDispatcher {
    private final Map<Object, List<EventCallback>> mSubscribers = new HashMap<>();

    public synchronized void addSubscriber(Class<?> sender, EventCallback callback) {
        List<EventCallback> list = mSubscribers.get(sender);
        if (list == null) {
            list = new ArrayList<>();
            mSubscribers.put(sender, list);
        }
        // A callback equal to one already in the list is skipped; ReflectiveCallback counts
        // wrappers of the same target as equal.
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    public synchronized void removeSubscriber(EventCallback callback) {
        for (List<EventCallback> list : mSubscribers.values()) {
            list.remove(callback);
        }
    }

    public void dispatch(Object sender, int msgId, Object... args) {
        List<EventCallback> targets;
        synchronized (this) {
            List<EventCallback> list = mSubscribers.get(sender);
            if (list == null || list.isEmpty()) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        // A null argument array becomes an empty one before delivery.
        Object[] params = args == null ? new Object[0] : args;
        for (EventCallback cb : targets) {
            cb.onEvent(msgId, params);
        }
    }
}
