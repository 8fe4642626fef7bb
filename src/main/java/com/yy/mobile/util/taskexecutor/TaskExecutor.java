package com.yy.mobile.util.taskexecutor;

/**
 * Static access to the worker pool of {@link YYTaskExecutor}.
 */
public class TaskExecutor {

    public static void execute(Runnable task) {
        YYTaskExecutor.post3(task);
    }

    public static void cancel(Runnable task) {
        YYTaskExecutor.remove(task);
    }
}
