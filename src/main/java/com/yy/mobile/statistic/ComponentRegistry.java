package com.yy.mobile.statistic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The statistics components of the app, one instance per class: register makes it, get and
 * getStatistic give it (made on first use if not registered).
 */
public class ComponentRegistry {
    private static final ComponentRegistry INSTANCE = new ComponentRegistry();

    private final Map<Class<?>, Object> components = new ConcurrentHashMap<>();

    public static ComponentRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Class<?> clazz) {
        get(clazz);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> clazz) {
        Object c = components.get(clazz);
        if (c == null) {
            try {
                c = clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("cannot create " + clazz, e);
            }
            components.put(clazz, c);
        }
        return (T) c;
    }

    public <T> T getStatistic(Class<T> clazz) {
        return get(clazz);
    }
}
