package com.example.smartdns;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The engine's worker pool: a fixed number of threads and a bounded queue. A task beyond the
 * queue is refused with RejectedExecutionException, which the callers catch and log.
 */
public class TaskExecutor extends ThreadPoolExecutor {

    public TaskExecutor(int threads, int queueSize) {
        super(threads, threads, 30L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(queueSize),
                new ThreadFactory() {
                    private final AtomicInteger count = new AtomicInteger(1);

                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "smartdns-" + count.getAndIncrement());
                        t.setDaemon(true);
                        return t;
                    }
                }, new ThreadPoolExecutor.AbortPolicy());
        allowCoreThreadTimeOut(true);
    }

    public void submitTask(Runnable task) {
        execute(task);
    }

    /** Stops taking tasks and waits at most waitMs for the running ones. */
    public void shutdown(long waitMs) {
        shutdown();
        try {
            awaitTermination(waitMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public String getPoolStatus() {
        return "poolSize=" + getPoolSize() + " activeCount=" + getActiveCount()
                + " queued=" + getQueue().size() + " completed=" + getCompletedTaskCount();
    }

    public String getStatus() {
        return getPoolStatus();
    }
}
