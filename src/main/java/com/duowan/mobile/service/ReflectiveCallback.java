/*
 * Wraps a subscriber so that messages reach its annotated methods by reflection.
 */
package com.duowan.mobile.service;

import android.util.SparseArray;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls the subscriber's methods marked @EventNotifyCenter.MessageHandler(messageId = N) for
 * message N, with the posted arguments. Two wrappers of one subscriber are equal, so
 * unregistering finds the wrapper registered before.
 */
public class ReflectiveCallback implements EventCallback {
    private final Object mTarget;
    private final SparseArray<Method> mHandlers = new SparseArray<>();

    public ReflectiveCallback(Object target) {
        mTarget = target;
        // The scan runs from the target's class up to, but not including, Object. The first method
        // found for an id wins, so a subclass handler shadows a superclass one. setAccessible
        // allows private handlers to be called.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                EventNotifyCenter.MessageHandler mh = m.getAnnotation(EventNotifyCenter.MessageHandler.class);
                if (mh != null && mHandlers.get(mh.messageId()) == null) {
                    m.setAccessible(true);
                    mHandlers.put(mh.messageId(), m);
                }
            }
        }
    }

    public boolean hasMessageHandlers() {
        return mHandlers.size() > 0;
    }

    @Override
    public void onEvent(int msgId, Object... params) {
        Method m = mHandlers.get(msgId);
        if (m == null) {
            return;
        }
        try {
            m.invoke(mTarget, params);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // A RuntimeException from the handler is rethrown as it is, and any other cause,
            // including errors, is wrapped in IllegalStateException.
            Throwable t = e.getCause();
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new IllegalStateException(t);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ReflectiveCallback && ((ReflectiveCallback) o).mTarget == mTarget;
    }

    @Override
    public int hashCode() {
        // Identity hash of the target, which agrees with equals comparing targets by identity.
        return System.identityHashCode(mTarget);
    }
}
