/*
 * One process-wide instance owns a cached thread pool and a main-looper Handler. addImmediateReq
 * hands the request's execute to the pool at once, with no queue limit or ordering between
 * requests, and then posts the result to the main thread.
 */
package com.yy.android.sharesdk.newhttp;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs share-platform requests off the main thread and hands each result back on it. */
public class HttpServiceV1 {
    private static final HttpServiceV1 INSTANCE = new HttpServiceV1();

    /**
     * A cached pool creates threads as needed and reuses idle ones, so concurrent requests do not
     * wait for each other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpServiceV1 getInstance() {
        return INSTANCE;
    }

    public void addImmediateReq(final HttpReqV1 req) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // execute turns every failure into null, so the callback receives null rather than
                // an exception; a request without callBack still runs, but its result is dropped.
                final Object result = req.execute();
                if (req.callBack != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            req.callBack.onResult(result);
                        }
                    });
                }
            }
        });
    }
}
