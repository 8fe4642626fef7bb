package com.yy.mobile.util.taskexecutor;

/**
 * Delayed tasks on the worker pool of {@link YYTaskExecutor}.
 */
public class ScheduledTaskExecutor {

    public static void postDelayed(Runnable task, long delayMillis) {
        YYTaskExecutor.postDelayed3(task, delayMillis);
    }
}
