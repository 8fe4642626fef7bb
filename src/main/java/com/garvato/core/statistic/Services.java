/*
 * Keeps one lazily created instance per class in a process-wide registry, each built through the
 * class's no-argument constructor.
 */
package com.garvato.core.statistic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The statistics services of the process, one instance per class, made on first use.
 */
public class Services {
    private static final Services INSTANCE = new Services();
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static Services getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two first calls for one class cannot both construct it; a class without an
     * accessible no-arg constructor, or an abstract one, throws IllegalStateException wrapping the
     * cause.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("cannot create " + clazz, e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }
}
