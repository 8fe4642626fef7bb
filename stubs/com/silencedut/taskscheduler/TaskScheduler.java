// Stand-in for the silencedut TaskScheduler library: a background thread pool, the main-thread handler and
// named handler threads. The one-letter members are the names the callers use (a = execute or a delayed
// main-thread post, b = main-thread post, c = removeUICallback).
package com.silencedut.taskscheduler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskScheduler {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static volatile Handler mainHandler;

    private TaskScheduler() {
    }

    private static Handler main() {
        if (mainHandler == null) {
            synchronized (TaskScheduler.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static Handler getMainHandler() {
        return main();
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static <R> void execute(Task<R> task) {
        EXECUTOR.execute(task);
    }

    public static void runOnUIThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            main().post(runnable);
        }
    }

    public static void runOnUIThread(Runnable runnable, long delayMillis) {
        main().postDelayed(runnable, delayMillis);
    }

    public static void removeUICallback(Runnable runnable) {
        if (runnable != null) {
            main().removeCallbacks(runnable);
        }
    }

    public static Handler provideHandler(String threadName) {
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        return new Handler(thread.getLooper());
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void a(Runnable runnable) {
        execute(runnable);
    }

    public static <R> void a(Task<R> task) {
        execute(task);
    }

    public static void a(Runnable runnable, long delayMillis) {
        runOnUIThread(runnable, delayMillis);
    }

    /** Whether the caller is on the main thread (same as isMainThread). */
    public static boolean b() {
        return isMainThread();
    }

    public static void b(Runnable runnable) {
        main().post(runnable);
    }

    public static void c(Runnable runnable) {
        removeUICallback(runnable);
    }
}
