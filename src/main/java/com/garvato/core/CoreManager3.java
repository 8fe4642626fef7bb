/*
 * Client events flow from notifyClients to dispatch, always on the main looper; a call from
 * another thread is posted through one shared Handler and returns before any client runs. dispatch
 * goes through the registered objects, picks at most one method in each that matches the name, the
 * argument types and either the client interface or a @CoreEvent mark, and calls it by reflection,
 * logging any failure. Method lists are cached per concrete class. The many register and notify
 * names are aliases of addClient, removeClient and notifyClients.
 */
package com.garvato.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application context, the media cache settings and the client events of the cores.
 * An object registers itself (addClient and its other names); notifyClients(clientClass,
 * "method", args) then calls, on the main thread, each registered object's method of that
 * name that is marked {@code @CoreEvent} for clientClass, or that it implements from
 * clientClass.
 */
public class CoreManager3 extends CoreManager2 {
    private static final String TAG = "CoreManager";

    /**
     * This field is public and not assigned here, so getContext and getAppContext return it as it
     * is, which is null until something sets it.
     */
    public static Context appContext;
    /** The directories of MediaCache: the image cache and (second argument) the voice files. */
    public static String mediaCachePath = "garvato/media";
    public static String mediaCacheSize = "garvato/voice";

    /**
     * Copy-on-write list: dispatch iterates a snapshot, so a client added or removed inside a
     * callback does not disturb the loop in progress. Clients are called in the order they
     * registered.
     */
    private static final List<Object> clients = new CopyOnWriteArrayList<>();
    /**
     * Keyed by the client's concrete class and filled the first time an event reaches that class.
     */
    private static final Map<Class<?>, Method[]> methodCache = new ConcurrentHashMap<>();
    /**
     * Created on the first notify from a background thread and reused after that.
     */
    private static Handler mainHandler;

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static <T> T obtainCore(Class<T> api) {
        return getCore(api);
    }

    public static <T> T get(Class<T> api) {
        return getCore(api);
    }

    public static <T> T getProtocol(Class<T> api) {
        return getCore(api);
    }

    /** The background state core, or null when none is bound. */
    public static com.garvato.core.forebackground.IBackgroundStateCore getBackgroundStateCore() {
        return getCore(com.garvato.core.forebackground.IBackgroundStateCore.class);
    }

    /** The app's ent service (null before CoreManager binds it). */
    public static com.garvato.core.ent.EntService getEntCore() {
        return getCore(com.garvato.core.ent.EntService.class);
    }

    /** Start-up steps after the bindings: the cores bound so far are created on first use. */
    protected static void initCores() {
        Log.i(TAG, "cores bound: " + getCoreContainer().size() + " created");
    }

    protected static void initUtils() {
        Log.i(TAG, "initUtils");
    }

    protected static void initServices() {
        Log.i(TAG, "initServices");
    }

    // ---- client registration

    public static void addClient(Object client) {
        // contains uses equals, so an object equal to one already registered is not added again,
        // and null is ignored.
        if (client != null && !clients.contains(client)) {
            clients.add(client);
        }
    }

    public static void removeClient(Object client) {
        clients.remove(client);
    }

    public static void register(Object client) {
        addClient(client);
    }

    public static void unregister(Object client) {
        removeClient(client);
    }

    public static void registerClient(Object client) {
        addClient(client);
    }

    public static void unregisterClient(Object client) {
        removeClient(client);
    }

    public static void registerCore(Object client) {
        addClient(client);
    }

    public static void addListener(Object client) {
        addClient(client);
    }

    public static void removeListener(Object client) {
        removeClient(client);
    }

    public static void registerListener(Object client) {
        addClient(client);
    }

    public static void unregisterListener(Object client) {
        removeClient(client);
    }

    public static void registerEvents(Object client) {
        addClient(client);
    }

    public static void unregisterEvents(Object client) {
        removeClient(client);
    }

    public static void registerCoreEvent(Object client) {
        addClient(client);
    }

    public static void subscribe(Object client) {
        addClient(client);
    }

    public static void unsubscribe(Object client) {
        removeClient(client);
    }

    public static void unregisterAll(Object client) {
        removeClient(client);
    }

    // ---- events

    public static void notifyClients(final Class<?> clientClass, final String methodName, final Object... args) {
        // On the main thread, clients run synchronously, before notifyClients returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(clientClass, methodName, args);
            return;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // Every post goes through one Handler on the main looper, so events sent from one thread
        // reach clients in the order they were sent.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(clientClass, methodName, args);
            }
        });
    }

    public static void notifyClient(Class<?> clientClass, String methodName, Object... args) {
        notifyClients(clientClass, methodName, args);
    }

    public static void callClient(Class<?> clientClass, String methodName, Object... args) {
        notifyClients(clientClass, methodName, args);
    }

    public static void invokeMethod(Class<?> clientClass, String methodName, Object... args) {
        notifyClients(clientClass, methodName, args);
    }

    public static void sendEvent(Class<?> clientClass, String methodName, Object... args) {
        notifyClients(clientClass, methodName, args);
    }

    public static void callMethod(Class<?> clientClass, String methodName, Object... args) {
        notifyClients(clientClass, methodName, args);
    }

    public static void callStatic(Class<?> clientClass, String methodName, Object... args) {
        notifyClients(clientClass, methodName, args);
    }

    private static void dispatch(Class<?> clientClass, String methodName, Object[] args) {
        // Passing null as the whole varargs array counts as no arguments.
        Object[] a = args == null ? new Object[0] : args;
        for (Object client : clients) {
            // methodsOf lists subclass methods first, so an override is found before the method it
            // overrides.
            for (Method m : methodsOf(client.getClass())) {
                if (m.getName().equals(methodName) && accepts(m, a)
                        && (clientClass.isInstance(client) && declares(clientClass, m) || marks(m, clientClass))) {
                    try {
                        // Needed because methodsOf also returns private and package-private marked
                        // methods.
                        m.setAccessible(true);
                        m.invoke(client, a);
                    } catch (IllegalAccessException e) {
                        Log.e(TAG, "cannot call " + m, e);
                    } catch (InvocationTargetException e) {
                        // An exception thrown by a client is logged with its cause and not
                        // rethrown, so one failing client does not stop the others.
                        Log.e(TAG, "client failed in " + m, e.getCause());
                    }
                    // At most one method per client runs for each event.
                    break;
                }
            }
        }
    }

    private static Method[] methodsOf(Class<?> c) {
        Method[] ms = methodCache.get(c);
        if (ms == null) {
            List<Method> all = new ArrayList<>();
            // Climbs up to Object but does not include it, collecting the declared methods of
            // every visibility.
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                for (Method m : k.getDeclaredMethods()) {
                    // Bridge and synthetic methods are skipped, so a generic override is not
                    // matched a second time through its bridge copy.
                    if (!m.isBridge() && !m.isSynthetic()) {
                        all.add(m);
                    }
                }
            }
            ms = all.toArray(new Method[0]);
            methodCache.put(c, ms);
        }
        return ms;
    }

    private static boolean declares(Class<?> clientClass, Method m) {
        try {
            // getMethod finds only public methods of clientClass and its supertypes that have
            // exactly these parameter types.
            clientClass.getMethod(m.getName(), m.getParameterTypes());
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private static boolean marks(Method m, Class<?> clientClass) {
        CoreEvent e = m.getAnnotation(CoreEvent.class);
        // The method is marked if any one of the annotation's members equals clientClass; members
        // left unset default to Void.class.
        return e != null && (e.coreClientClass() == clientClass || e.value() == clientClass
                || e.clientClass() == clientClass || e.client() == clientClass || e.cls() == clientClass
                || e.clazz() == clientClass || e.coreClientCls() == clientClass
                || e.coreClientInterface() == clientClass || e.eventClass() == clientClass
                || e.library() == clientClass);
    }

    private static boolean accepts(Method m, Object[] args) {
        Class<?>[] types = m.getParameterTypes();
        // The number of arguments must match exactly, and varargs parameters are not expanded.
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null) {
                // A null argument fits any reference parameter but no primitive one.
                if (types[i].isPrimitive()) {
                    return false;
                }
            } else if (!wrap(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        // char is the only primitive left that a parameter can have.
        return Character.class;
    }
}
