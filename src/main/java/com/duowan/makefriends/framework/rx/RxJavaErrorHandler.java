package com.duowan.makefriends.framework.rx;

import com.duowan.makefriends.framework.slog.SLog;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Errors that RxJava cannot deliver (a stream already disposed, or one without an error consumer)
 * are logged instead of going to the thread's uncaught-exception handler and ending the process.
 */
public class RxJavaErrorHandler {

    private static final String TAG = "RxJavaErrorHandler";

    public static void init() {
        RxJavaPlugins.setErrorHandler(throwable -> {
            Throwable error = throwable instanceof UndeliverableException ? throwable.getCause() : throwable;
            SLog.logThrowable(TAG, "undeliverable rx error", error);
        });
    }
}
