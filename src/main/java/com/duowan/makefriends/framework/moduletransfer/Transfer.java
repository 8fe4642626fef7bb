/*
 * Finds module implementations and fans out callbacks. getImpl asks the Hub first and, when it has
 * nothing, falls back to getDispatcher, which builds one cached Proxy per interface whose Dispatch
 * handler forwards each call to a snapshot of the objects registered for that interface. subscribe
 * and unsubscribe maintain SUBSCRIBERS by walking every interface that a subscriber's class and
 * its superclasses implement. SUBSCRIBERS and DISPATCHERS are shared static maps, each guarded by
 * its own monitor.
 */
package com.duowan.makefriends.framework.moduletransfer;

import com.silencedut.hub.Hub;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The module hub. getImpl finds the implementation of an API through the Hub (its @HubInject class, made
 * once); an interface without one is answered by its dispatcher, which calls every subscriber that
 * implements it. subscribe registers an object for each interface it implements.
 */
public final class Transfer {

    /**
     * Maps each interface to its subscribers in subscription order; read and written only while
     * holding this map's lock.
     */
    private static final Map<Class<?>, CopyOnWriteArrayList<Object>> SUBSCRIBERS = new HashMap<>();
    /**
     * One proxy per callback interface, created lazily and never removed.
     */
    private static final Map<Class<?>, Object> DISPATCHERS = new HashMap<>();

    private Transfer() {
    }

    /**
     * When the Hub returns null, api must be an interface, since Proxy only builds proxies for
     * interfaces.
     */
    public static <T> T getImpl(Class<T> api) {
        T impl = Hub.getImpl(api);
        return impl != null ? impl : getDispatcher(api);
    }

    /**
     * This getter and every other one down to transformFirstSafely just delegate to getImpl.
     */
    public static <T> T get(Class<T> api) {
        return getImpl(api);
    }

    public static <T> T getApi(Class<T> api) {
        return getImpl(api);
    }

    public static <T> T getProvider(Class<T> api) {
        return getImpl(api);
    }

    public static <T> T getService(Class<T> api) {
        return getImpl(api);
    }

    public static <T> T getTransferApi(Class<T> api) {
        return getImpl(api);
    }

    public static <T> T getTransferWeakSafety(Class<T> api) {
        return getImpl(api);
    }

    public static <T> T getImplOrEmpty(Class<T> api) {
        return getImpl(api);
    }

    public static <T> T getDefault(Class<T> api) {
        return getImpl(api);
    }

    public static <T> T factory(Class<T> api) {
        return getImpl(api);
    }

    public static <T> T invoke(Class<T> api) {
        return getImpl(api);
    }

    public static <T> T singleton(Class<T> api) {
        return getImpl(api);
    }

    public static <T> T transformFirstSafely(Class<T> api) {
        return getImpl(api);
    }

    /** A proxy of the callback interface that hands each call to every subscriber implementing it. */
    @SuppressWarnings("unchecked")
    public static <T> T getDispatcher(final Class<T> callback) {
        // The check and the insert happen under one lock so concurrent callers share a single
        // proxy.
        synchronized (DISPATCHERS) {
            Object dispatcher = DISPATCHERS.get(callback);
            if (dispatcher == null) {
                dispatcher = Proxy.newProxyInstance(callback.getClassLoader(), new Class<?>[]{callback},
                        new Dispatch(callback));
                DISPATCHERS.put(callback, dispatcher);
            }
            return (T) dispatcher;
        }
    }

    /**
     * getCallback, getNotifier, broadcast and tell all return getDispatcher's proxy.
     */
    public static <T> T getCallback(Class<T> callback) {
        return getDispatcher(callback);
    }

    public static <T> T getNotifier(Class<T> callback) {
        return getDispatcher(callback);
    }

    public static <T> T broadcast(Class<T> callback) {
        return getDispatcher(callback);
    }

    public static <T> T tell(Class<T> callback) {
        return getDispatcher(callback);
    }

    /**
     * Registers the object under each interface found by interfacesOf, including inherited ones
     * and super-interfaces; null is ignored.
     */
    public static void subscribe(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (SUBSCRIBERS) {
            for (Class<?> type : interfacesOf(subscriber.getClass())) {
                CopyOnWriteArrayList<Object> list = SUBSCRIBERS.get(type);
                if (list == null) {
                    list = new CopyOnWriteArrayList<>();
                    SUBSCRIBERS.put(type, list);
                }
                // addIfAbsent compares with equals, so subscribing the same object twice still
                // delivers each call to it once.
                list.addIfAbsent(subscriber);
            }
        }
    }

    /**
     * register, listen, enter and inject are aliases of subscribe.
     */
    public static void register(Object subscriber) {
        subscribe(subscriber);
    }

    public static void listen(Object subscriber) {
        subscribe(subscriber);
    }

    public static void enter(Object subscriber) {
        subscribe(subscriber);
    }

    public static void inject(Object subscriber) {
        subscribe(subscriber);
    }

    /**
     * Removes the object from the list of each of its interfaces; emptied lists stay in the map.
     */
    public static void unsubscribe(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (SUBSCRIBERS) {
            for (Class<?> type : interfacesOf(subscriber.getClass())) {
                List<Object> list = SUBSCRIBERS.get(type);
                if (list != null) {
                    list.remove(subscriber);
                }
            }
        }
    }

    /**
     * unSubscribe and unregister are aliases of unsubscribe.
     */
    public static void unSubscribe(Object subscriber) {
        unsubscribe(subscriber);
    }

    public static void unregister(Object subscriber) {
        unsubscribe(subscriber);
    }

    private static Set<Class<?>> interfacesOf(Class<?> type) {
        Set<Class<?>> result = new HashSet<>();
        // Walks up the superclass chain because getInterfaces only reports the interfaces a class
        // declares itself.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            collect(c.getInterfaces(), result);
        }
        return result;
    }

    private static void collect(Class<?>[] interfaces, Set<Class<?>> result) {
        for (Class<?> i : interfaces) {
            // add returns false for an interface already seen, which stops repeated descent into
            // shared super-interfaces.
            if (result.add(i)) {
                collect(i.getInterfaces(), result);
            }
        }
    }

    private static List<Object> subscribersOf(Class<?> callback) {
        synchronized (SUBSCRIBERS) {
            List<Object> list = SUBSCRIBERS.get(callback);
            // Returns a copy so Dispatch iterates a fixed snapshot outside the lock; subscriptions
            // changed during a call take effect on the next call.
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    private static final class Dispatch implements InvocationHandler {
        private final Class<?> callback;

        Dispatch(Class<?> callback) {
            this.callback = callback;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Object methods on the proxy are answered by the proxy itself: identity equality,
            // identity hash, and a label for toString.
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "Dispatcher(" + callback.getName() + ")";
                }
            }
            Object result = null;
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            for (Object subscriber : subscribersOf(callback)) {
                try {
                    // Subscribers run in subscription order and the first non-null value is
                    // returned; with results null, "a", "b" the caller gets "a".
                    Object value = method.invoke(subscriber, args);
                    if (result == null) {
                        result = value;
                    }
                } catch (InvocationTargetException e) {
                    // A subscriber's own exception is rethrown unwrapped, and the remaining
                    // subscribers are not called.
                    throw e.getCause();
                }
            }
            // With no subscribers or only null results, primitive return types get zero or false,
            // because the proxy could not unbox a null.
            return result != null ? result : defaultOf(method.getReturnType());
        }
    }

    private static Object defaultOf(Class<?> type) {
        // Reference types and void get null.
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return (char) 0;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        return 0d;
    }
}
