package com.duowan.makefriends.scheduler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.duowan.makefriends.scheduler.exception.ErrorBundle;
import com.yy.mobile.util.log.LogFacade;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread helpers of the app: the UI thread, a pool for background work, one background handler
 * thread for delayed and sequential work, and named single threads (runBgTask, provideHandler).
 */
public class TaskScheduler {

    private static final String TAG = "TaskScheduler";

    /**
     * Background work with a result: doInBackground runs on the pool, onSuccess (or error) on the
     * UI thread, unless the task was cancelled.
     */
    public static abstract class Task<R> implements Runnable {

        private volatile boolean mCanceled;

        public abstract R doInBackground() throws InterruptedException;

        public void onSuccess(R result) {
        }

        public void error(ErrorBundle errorBundle) {
        }

        public boolean isCanceled() {
            return mCanceled;
        }

        public void setCanceled(boolean canceled) {
            mCanceled = canceled;
        }

        @Override
        public final void run() {
            try {
                final R result = doInBackground();
                if (!mCanceled) {
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!mCanceled) {
                                onSuccess(result);
                            }
                        }
                    });
                }
            } catch (final Throwable e) {
                LogFacade.error(TAG, "task error: %s", e);
                if (!mCanceled) {
                    notifyErrorToUI(new ErrorBundle(e, e instanceof TimeoutException ? "TIMEOUTERROR" : "TASKERROR"), this);
                }
            }
        }

        void fail(ErrorBundle errorBundle) {
            if (!mCanceled) {
                mCanceled = true;
                error(errorBundle);
            }
        }
    }

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final AtomicInteger sThreadCount = new AtomicInteger();
    private static final ExecutorService sPool = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "TaskScheduler-" + sThreadCount.incrementAndGet());
        }
    });
    private static final Map<String, ExecutorService> sNamedExecutors = new HashMap<>();
    private static Handler sBackgroundHandler;

    /** Starts the background handler thread early; calling it is optional. */
    public static void init() {
        getBackgroundHandler();
    }

    private static synchronized Handler getBackgroundHandler() {
        if (sBackgroundHandler == null) {
            sBackgroundHandler = provideHandler("TaskScheduler-background");
        }
        return sBackgroundHandler;
    }

    public static Handler getMainHandler() {
        return sMainHandler;
    }

    /** A new handler on a thread of its own, with the given name. */
    public static Handler provideHandler(String threadName) {
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        return new Handler(thread.getLooper());
    }

    public static void execute(Runnable runnable) {
        sPool.execute(runnable);
    }

    public static <R> void execute(Task<R> task) {
        sPool.execute(task);
    }

    /**
     * Runs the task in the background; if it has not finished after timeoutMs it is cancelled and
     * its error() gets "TIMEOUTERROR" on the UI thread.
     */
    public static <R> void executeTimeOutTask(long timeoutMs, final Task<R> task) {
        final Future<?> future = sPool.submit(task);
        sMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone()) {
                    future.cancel(true);
                    task.fail(new ErrorBundle(new TimeoutException("task timed out"), "TIMEOUTERROR"));
                }
            }
        }, timeoutMs);
    }

    public static void executeDelayed(Runnable runnable, long delayMs) {
        getBackgroundHandler().postDelayed(runnable, delayMs);
    }

    /** Runs on the one background thread, in the order posted. */
    public static void executeSequence(Runnable runnable) {
        getBackgroundHandler().post(runnable);
    }

    public static void cancelSequence(Runnable runnable) {
        getBackgroundHandler().removeCallbacks(runnable);
    }

    public static void runOnBackgroundThread(Runnable runnable) {
        getBackgroundHandler().post(runnable);
    }

    public static void removeBackgroundCallback(Runnable runnable) {
        getBackgroundHandler().removeCallbacks(runnable);
    }

    /** Runs on the named single thread (made on first use), in the order posted. */
    public static Future<?> runBgTask(String threadName, Runnable runnable) {
        ExecutorService executor;
        synchronized (sNamedExecutors) {
            executor = sNamedExecutors.get(threadName);
            if (executor == null) {
                final String name = threadName;
                executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, name);
                    }
                });
                sNamedExecutors.put(threadName, executor);
            }
        }
        return executor.submit(runnable);
    }

    /** Runs at once when called on the UI thread, else posts it there. */
    public static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    public static void runOnUIThread(Runnable runnable, long delayMs) {
        sMainHandler.postDelayed(runnable, delayMs);
    }

    /** Like runOnUIThread, but an exception of the runnable is logged instead of thrown. */
    public static void runSafeUIThread(final Runnable runnable) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Throwable e) {
                    LogFacade.error(TAG, "runSafeUIThread error: %s", e);
                }
            }
        });
    }

    public static void removeUICallback(Runnable runnable) {
        sMainHandler.removeCallbacks(runnable);
    }

    @SuppressWarnings("unchecked")
    public static void notifySuccessToUI(final Object result, final TaskCallback.Callback callback) {
        if (callback == null) {
            return;
        }
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    public static void notifyErrorToUI(final ErrorBundle errorBundle, final TaskCallback.Callback<?> callback) {
        if (callback == null) {
            return;
        }
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(errorBundle);
            }
        });
    }

    static void notifyErrorToUI(final ErrorBundle errorBundle, final Task<?> task) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                task.fail(errorBundle);
            }
        });
    }
}
