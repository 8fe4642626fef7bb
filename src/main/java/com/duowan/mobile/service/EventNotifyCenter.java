/*
 * Routes messages, posted under a sender class, to the subscribers registered for that class
 * through one static dispatcher shared by all callers. A subscriber either implements
 * EventCallback itself or is wrapped in a ReflectiveCallback, which is kept only when
 * hasMessageHandlers passes. Objects matching neither are silently skipped on register and
 * unregister.
 */
package com.duowan.mobile.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The Notification Center posts notifications to registered listeners. <br/>
 * 支持使用MessageHandler注解的方式， 例如:
 * <p>
 * <code>@MessageHandler(messageId = 1000)</code>
 * </p>
 */
public class EventNotifyCenter {

    private static final EventDispatcher mNotifier = new EventDispatcher();

    public static void register(Class<?> clazz, Object subscriber) {
        EventCallback callback = getCallback(subscriber);
        if (callback != null)
            mNotifier.addSubscriber(clazz, callback);
    }

    private static EventCallback getCallback(Object subscriber) {
        EventCallback ret = null;
        if (subscriber instanceof EventCallback) {
            ret = (EventCallback) subscriber;
        } else {
            ReflectiveCallback annotationSubcriber = new ReflectiveCallback(subscriber);
            if (annotationSubcriber.hasMessageHandlers())
                ret = annotationSubcriber;
        }
        return ret;
    }

    public static void unregister(Object subscriber) {
        EventCallback callback = getCallback(subscriber);
        if (callback != null)
            mNotifier.removeSubscriber(callback);
    }

    public static void post(Object sender, int msgId, Object... args) {
        if (sender != null) {
            // A Class sender is used directly as the key and any other object by its runtime
            // class; a null sender posts nothing.
            if (sender instanceof Class) {
                mNotifier.dispatch(sender, msgId, args);
            } else {
                mNotifier.dispatch(sender.getClass(), msgId, args);
            }
        }
    }

    /**
     * Runtime retention is required for the annotation to be readable through reflection while the
     * app runs.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface MessageHandler {
        int messageId();
    }
}
