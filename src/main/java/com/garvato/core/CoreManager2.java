package com.garvato.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The core registry: binds a core interface to its implementation class and creates one
 * instance per interface on the first lookup. A lookup of an interface that nothing binds
 * gives null. getClient, getService, getCoreImpl, getCoreApi and getCoreInstance are other
 * names of getCore; hasCore and isCoreAvailable of isCoreRegistered.
 */
public class CoreManager2 {
    private static final Map<Class<?>, Class<?>> coreClasses = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> cores = new ConcurrentHashMap<>();

    /** Binds api to impl; an instance already created for api stays until forceRegisterCore. */
    public static <T> void registerCore(Class<T> api, Class<? extends T> impl) {
        coreClasses.put(api, impl);
    }

    /** Binds api to impl and drops the instance created for an earlier binding. */
    public static <T> void forceRegisterCore(Class<T> api, Class<? extends T> impl) {
        coreClasses.put(api, impl);
        cores.remove(api);
    }

    public static boolean isCoreRegistered(Class<?> api) {
        return coreClasses.containsKey(api);
    }

    public static boolean hasCore(Class<?> api) {
        return isCoreRegistered(api);
    }

    public static boolean isCoreAvailable(Class<?> api) {
        return isCoreRegistered(api);
    }

    /** Puts an instance made elsewhere under api, in place of any created one. */
    public static <T> void putCore(Class<T> api, T core) {
        coreClasses.put(api, core.getClass());
        cores.put(api, core);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getCore(Class<T> api) {
        Object core = cores.get(api);
        if (core != null) {
            return (T) core;
        }
        Class<?> impl = coreClasses.get(api);
        if (impl == null) {
            return null;
        }
        synchronized (cores) {
            core = cores.get(api);
            if (core == null) {
                try {
                    core = impl.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create core " + impl.getName(), e);
                }
                cores.put(api, core);
            }
        }
        return (T) core;
    }

    public static <T> T getClient(Class<T> api) {
        return getCore(api);
    }

    public static <T> T getService(Class<T> api) {
        return getCore(api);
    }

    public static <T> T getCoreImpl(Class<T> api) {
        return getCore(api);
    }

    public static <T> T getCoreApi(Class<T> api) {
        return getCore(api);
    }

    public static <T> T getCoreInstance(Class<T> api) {
        return getCore(api);
    }

    /** The created core instances, by interface. */
    public static Map<Class<?>, Object> getCoreContainer() {
        return cores;
    }
}
