package com.duowan.makefriends;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a piece of work off the main thread and hands its result back on the main thread. All
 * work runs one after another on one worker thread; the id only names the work.
 */
public class AsyncBox {

    public interface Observable<T> {
        /** Runs on the worker thread. */
        T call();

        /** Runs on the main thread with what call() returned. */
        void onResult(T result);
    }

    private static final ExecutorService sWorker = Executors.newSingleThreadExecutor();
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    public static <T> void post(int id, final Observable<T> observable) {
        if (observable == null) {
            return;
        }
        sWorker.execute(new Runnable() {
            @Override
            public void run() {
                final T result = observable.call();
                sMain.post(new Runnable() {
                    @Override
                    public void run() {
                        observable.onResult(result);
                    }
                });
            }
        });
    }
}
