package com.duowan.makefriends.framework.rx;

import com.duowan.makefriends.framework.slog.SLog;

import io.reactivex.functions.Consumer;

/**
 * A Consumer whose failures are logged instead of reaching RxJava's error handler (which would end the app).
 */
public abstract class SafeConsumer<T> implements Consumer<T> {

    @Override
    public void accept(T t) {
        try {
            safeAccept(t);
        } catch (Throwable e) {
            SLog.error("SafeConsumer", "accept error", e);
        }
    }

    /** Subclasses either override this or accept itself; by default nothing is done. */
    public void safeAccept(T t) throws Exception {
    }
}
