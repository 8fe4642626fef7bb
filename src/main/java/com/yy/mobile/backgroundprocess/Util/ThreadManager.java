package com.yy.mobile.backgroundprocess.Util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads of the background process by number: 0 = the background pool (file and network
 * work), 1 = the main thread, 2 = one serial worker thread (state that has no lock of its own).
 * post(type, pre, task, post) runs pre at once on the caller's thread, task on the thread of
 * type, then post back on the caller's looper (the main thread when the caller has none).
 */
public final class ThreadManager {
    public static final int THREAD_BACKGROUND = 0;
    public static final int THREAD_UI = 1;
    public static final int THREAD_WORKER = 2;

    private static final ExecutorService sBackground = Executors.newCachedThreadPool();
    private static Handler sMainHandler;
    private static Handler sBackgroundDelayHandler;
    private static Handler sWorkerHandler;

    private ThreadManager() {
    }

    public static synchronized Handler getMainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    private static synchronized Handler workerHandler() {
        if (sWorkerHandler == null) {
            HandlerThread t = new HandlerThread("ThreadManager-worker");
            t.start();
            sWorkerHandler = new Handler(t.getLooper());
        }
        return sWorkerHandler;
    }

    private static synchronized Handler backgroundDelayHandler() {
        if (sBackgroundDelayHandler == null) {
            HandlerThread t = new HandlerThread("ThreadManager-delay");
            t.start();
            sBackgroundDelayHandler = new Handler(t.getLooper());
        }
        return sBackgroundDelayHandler;
    }

    public static void post(int type, Runnable task) {
        if (task == null) {
            return;
        }
        switch (type) {
            case THREAD_UI:
                getMainHandler().post(task);
                break;
            case THREAD_WORKER:
                workerHandler().post(task);
                break;
            default:
                sBackground.execute(task);
                break;
        }
    }

    public static void post(int type, Runnable pre, final Runnable task, final Runnable post) {
        if (pre != null) {
            pre.run();
        }
        Looper looper = Looper.myLooper();
        final Handler back = looper != null ? new Handler(looper) : getMainHandler();
        post(type, new Runnable() {
            @Override
            public void run() {
                try {
                    if (task != null) {
                        task.run();
                    }
                } finally {
                    if (post != null) {
                        back.post(post);
                    }
                }
            }
        });
    }

    public static void post(int type, Runnable pre, Runnable task, Runnable post, boolean postToCaller) {
        post(type, pre, task, post, postToCaller, 0L);
    }

    /**
     * Like post(type, pre, task, post), but post runs on the caller's looper only when
     * postToCaller (else right after task on task's thread), and at most timeoutMillis (when
     * above 0) after the start: a task that runs longer no longer holds post back. post runs once.
     */
    public static void post(int type, Runnable pre, final Runnable task, final Runnable post,
                            final boolean postToCaller, long timeoutMillis) {
        if (pre != null) {
            pre.run();
        }
        Looper looper = Looper.myLooper();
        final Handler back = looper != null ? new Handler(looper) : getMainHandler();
        final java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
        final Runnable once = new Runnable() {
            @Override
            public void run() {
                if (post != null && done.compareAndSet(false, true)) {
                    post.run();
                }
            }
        };
        if (timeoutMillis > 0) {
            back.postDelayed(once, timeoutMillis);
        }
        post(type, new Runnable() {
            @Override
            public void run() {
                try {
                    if (task != null) {
                        task.run();
                    }
                } finally {
                    if (postToCaller) {
                        back.removeCallbacks(once);
                        back.post(once);
                    } else {
                        back.removeCallbacks(once);
                        once.run();
                    }
                }
            }
        });
    }

    public static void postDelayed(final int type, final Runnable task, long delayMillis) {
        if (task == null) {
            return;
        }
        switch (type) {
            case THREAD_UI:
                getMainHandler().postDelayed(task, delayMillis);
                break;
            case THREAD_WORKER:
                workerHandler().postDelayed(task, delayMillis);
                break;
            default:
                backgroundDelayHandler().postDelayed(task, delayMillis);
                break;
        }
    }

    /** Removes task where it waits (main, worker or delayed background); a running one goes on. */
    public static void removeRunnable(Runnable task) {
        if (task == null) {
            return;
        }
        getMainHandler().removeCallbacks(task);
        workerHandler().removeCallbacks(task);
        backgroundDelayHandler().removeCallbacks(task);
    }
}
