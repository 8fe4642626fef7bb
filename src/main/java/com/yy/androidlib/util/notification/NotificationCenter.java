package com.yy.androidlib.util.notification;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Observer hub. Objects register with addObserver; getObserver(SomeCallback.class) returns a proxy
 * of that interface, and each call on it is made, on the calling thread, on every registered
 * observer that implements the interface, in the order they were added. Calls reach nobody once
 * an observer is removed. A call that returns a value gives the last observer's result, or the
 * type's default when no observer implements the interface.
 */
public enum NotificationCenter {
    INSTANCE;

    private final CopyOnWriteArrayList<Object> mObservers = new CopyOnWriteArrayList<>();
    private final ConcurrentHashMap<Class<?>, Object> mProxies = new ConcurrentHashMap<>();

    public void addObserver(Object observer) {
        if (observer != null) {
            mObservers.addIfAbsent(observer);
        }
    }

    public void removeObserver(Object observer) {
        if (observer != null) {
            mObservers.remove(observer);
        }
    }

    /**
     * Prepares the proxies of a callback interface, or of every interface nested in a holder class
     * such as NativeMapModelCallback.
     */
    public void addCallbacks(Class<?> callbacks) {
        if (callbacks.isInterface()) {
            getObserver(callbacks);
        }
        for (Class<?> nested : callbacks.getDeclaredClasses()) {
            if (nested.isInterface()) {
                getObserver(nested);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getObserver(Class<T> callback) {
        Object proxy = mProxies.get(callback);
        if (proxy == null) {
            proxy = Proxy.newProxyInstance(callback.getClassLoader(), new Class<?>[]{callback}, new Dispatcher(callback));
            Object old = mProxies.putIfAbsent(callback, proxy);
            if (old != null) {
                proxy = old;
            }
        }
        return (T) proxy;
    }

    private final class Dispatcher implements InvocationHandler {
        private final Class<?> mCallback;

        Dispatcher(Class<?> callback) {
            mCallback = callback;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "NotificationCenter proxy of " + mCallback.getName();
                }
            }
            // The interface may be package-private while this class lives elsewhere.
            method.setAccessible(true);
            Object result = defaultValue(method.getReturnType());
            for (Object observer : mObservers) {
                if (mCallback.isInstance(observer)) {
                    try {
                        result = method.invoke(observer, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
            }
            return result;
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return (char) 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        return 0;
    }
}
