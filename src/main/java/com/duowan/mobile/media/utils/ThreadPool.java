/*
 * Runs tasks on a shared, lazily created pool of at most four threads, each ending after 60 idle
 * seconds; stop shuts the pool down, and the next asyncRun builds a new one.
 */
package com.duowan.mobile.media.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {
    private static ExecutorService mPool = null;
    public static synchronized void asyncRun(Runnable runnable) {
        if (mPool == null || mPool.isTerminated() || mPool.isShutdown()) {
            // A SynchronousQueue holds no tasks, so while all four threads are busy a further
            // submission is rejected and, under DiscardPolicy, silently dropped.
            mPool = new ThreadPoolExecutor(0, 4,
                    60L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>());
            ThreadPoolExecutor tempExecutor = (ThreadPoolExecutor)mPool;
            tempExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
        }
        mPool.submit(runnable);
    }

    public static synchronized void stop() {
        if (mPool != null) {
            mPool.shutdown();
        }
    }
}
