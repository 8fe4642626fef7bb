package com.duowan.makefriends.framework.rx;

import com.duowan.makefriends.framework.slog.SLog;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * A SingleOnSubscribe whose failures are logged and passed to the emitter instead of reaching
 * RxJava's error handler. Subclasses implement safeSubscribe.
 */
public abstract class SafeSingleOnSubscribe<T> implements SingleOnSubscribe<T> {

    @Override
    public void subscribe(SingleEmitter<T> emitter) {
        try {
            safeSubscribe(emitter);
        } catch (Throwable e) {
            SLog.error("SafeSingleOnSubscribe", "subscribe error", e);
            emitter.tryOnError(e);
        }
    }

    public abstract void safeSubscribe(SingleEmitter<T> emitter) throws Exception;
}
