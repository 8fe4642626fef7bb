/*
 * Keeps one registry from each bound object to the subscriptions made for it, so a later unBind
 * can dispose exactly those. bind scans the object's class chain once, subscribes once per
 * qualifying method and records the list; unBind removes that list and disposes it. Both methods
 * are synchronized, so on the shared instance binds and unbinds from different threads never
 * interleave on the map.
 */
package com.yy.mobile.util;

import com.yy.android.annotation.inject.BusEvent;
import com.yy.mobile.EventBus;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Connects the @BusEvent methods of an object to the app's EventBus: each enabled method with one
 * parameter gets the events of that parameter's type, on the main thread, until unbind. The
 * object is held weakly; events after it is gone end its subscriptions.
 */
public class EventBinder {
    private static final EventBinder INSTANCE = new EventBinder();

    /**
     * Weak keys let an entry drop when its object is collected without unBind; its subscriptions
     * then end on the next event they receive.
     */
    private final Map<Object, List<Disposable>> bindings = new WeakHashMap<>();

    public static EventBinder getInstance() {
        return INSTANCE;
    }

    public synchronized void bind(Object target) {
        // A second bind of the same object is ignored, so no method is subscribed twice; call
        // unBind first to bind again.
        if (target == null || bindings.containsKey(target)) {
            return;
        }
        final WeakReference<Object> ref = new WeakReference<>(target);
        List<Disposable> disposables = new ArrayList<>();
        // Stops before Object and uses declared methods, so private handlers and those of
        // superclasses are both found.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (final Method m : c.getDeclaredMethods()) {
                BusEvent annotation = m.getAnnotation(BusEvent.class);
                if (annotation == null || !annotation.enabled() || m.getParameterTypes().length != 1) {
                    continue;
                }
                m.setAccessible(true);
                // The consumer must dispose its own subscription, but the Disposable exists only
                // after subscribe returns, so it reaches the consumer through this one-slot array.
                final Disposable[] self = new Disposable[1];
                self[0] = EventBus.getDefault().observe(m.getParameterTypes()[0])
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object event) throws Exception {
                                Object t = ref.get();
                                if (t == null) {
                                    if (self[0] != null) {
                                        self[0].dispose();
                                    }
                                    return;
                                }
                                try {
                                    m.invoke(t, event);
                                } catch (InvocationTargetException e) {
                                    // Unwraps the handler's own exception so the subscriber's
                                    // error path sees it instead of the reflection wrapper.
                                    throw new RuntimeException(e.getCause());
                                }
                            }
                        });
                disposables.add(self[0]);
            }
        }
        bindings.put(target, disposables);
    }

    public synchronized void unBind(Object target) {
        List<Disposable> disposables = bindings.remove(target);
        if (disposables != null) {
            for (Disposable d : disposables) {
                d.dispose();
            }
        }
    }
}
