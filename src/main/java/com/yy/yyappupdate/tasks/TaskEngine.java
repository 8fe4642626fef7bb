package com.yy.yyappupdate.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the update tasks one after another on a worker thread; results go back to the main thread
 * through its notifier.
 */
public class TaskEngine {

    /** Posts work to the main thread. */
    public static class MainThreadNotifier {
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        public void post(Runnable runnable) {
            mHandler.post(runnable);
        }
    }

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final MainThreadNotifier mNotifier = new MainThreadNotifier();

    public void executeTask(Runnable task) {
        mExecutor.execute(task);
    }

    public MainThreadNotifier getNotifier() {
        return mNotifier;
    }
}
