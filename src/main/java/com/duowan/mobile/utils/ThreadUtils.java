/*
 * Builds thread pools whose threads are daemons, so an idle pool does not keep the JVM from
 * exiting.
 */
package com.duowan.mobile.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtils {
    /** A pool of daemon threads for background SDK work. */
    public static ExecutorService newExecutor() {
        // Each pool has its own counter, so every pool names its threads yservice-1, yservice-2
        // and so on.
        final AtomicInteger count = new AtomicInteger();
        return Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "yservice-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
    }
}
