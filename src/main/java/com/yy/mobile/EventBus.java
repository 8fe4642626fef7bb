package com.yy.mobile;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app-wide event bus: post hands an event to every observer of its type at the time.
 * observe, observeEvent, register and toObservable name the same subscription.
 */
public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public static EventBus getInstance() {
        return DEFAULT;
    }

    public static EventBus instance() {
        return DEFAULT;
    }

    public void post(Object event) {
        if (event != null) {
            bus.onNext(event);
        }
    }

    public <T> Observable<T> observe(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public <T> Observable<T> observeEvent(Class<T> eventType) {
        return observe(eventType);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return observe(eventType);
    }

    public <T> Observable<T> register(Class<T> eventType) {
        return observe(eventType);
    }

    /** The subscriber is the caller that keeps the returned subscription. */
    public <T> Observable<T> register(Class<T> eventType, Object subscriber) {
        return observe(eventType);
    }
}
