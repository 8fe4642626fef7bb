package com.duowan.makefriends.framework.rx;

import com.duowan.makefriends.framework.slog.SLog;

import io.reactivex.functions.BiConsumer;

/**
 * A BiConsumer (value, error) whose failures are logged instead of reaching RxJava's error
 * handler, like SafeConsumer.
 */
public abstract class SafeBiConsumer<T, U> implements BiConsumer<T, U> {

    @Override
    public void accept(T t, U u) {
        try {
            safeAccept(t, u);
        } catch (Throwable e) {
            SLog.error("SafeBiConsumer", "accept error", e);
        }
    }

    public abstract void safeAccept(T t, U u) throws Exception;
}
