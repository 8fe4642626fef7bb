package com.yy.mobile.util.asynctask;

import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

/**
 * Runs tasks on the shared worker pool of {@link YYTaskExecutor}, at once or after a delay.
 */
public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private volatile boolean mPaused;

    protected TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public static TaskExecutor instance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        execute(task, 0L);
    }

    public void execute(Runnable task, long delayMillis) {
        YYTaskExecutor.postDelayed3(task, delayMillis);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        execute(task, delayMillis);
    }

    public void schedule(Runnable task, long delayMillis) {
        execute(task, delayMillis);
    }

    public void removeCallbacks(Runnable task) {
        YYTaskExecutor.remove(task);
    }

    public void removeRunnable(Runnable task) {
        YYTaskExecutor.remove(task);
    }

    /** Paused executors are still accepting work; long loops check this to stop early. */
    public boolean isPaused() {
        return mPaused;
    }

    public void setPaused(boolean paused) {
        mPaused = paused;
    }
}
