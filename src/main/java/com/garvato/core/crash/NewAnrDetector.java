/*
 * Watches the main thread from TaskExecutor. Every timeoutMs, a check compares a counter with the
 * value it saw last time, then posts a task to the main looper that advances the counter. If the
 * main thread has not run that task by the next check, the counter is unchanged and the listener
 * receives an ANRError. stop cancels both tasks and resets the counters, resume restarts the watch
 * after a stop, and onBackground and onForeground pause and resume a started watch.
 */
package com.garvato.core.crash;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.util.UiHandler;
import com.yy.mobile.util.asynctask.TaskExecutor;
import com.yy.mobile.util.log.LogFacade;

/**
 * 新ANR detector
 */
public class NewAnrDetector {
    private static final String TAG = "NewANRDetector";
    private static NewAnrDetector instance = null;
    private boolean mainThreadOnly;
    private String message;
    private int timeoutMs;
    private volatile int tick = 0;
    /**
     * Starts at -1, a value tick never holds, so the first check after start, resume or stop never
     * reports.
     */
    private int lastTick = -1;
    private volatile boolean stopped = false;
    /** Set by start(); onBackground pauses only a detector that runs, onForeground resumes only one it paused. */
    private volatile boolean started = false;
    private volatile boolean pausedInBackground = false;
    private Handler handler = null;
    /**
     * The default only logs the error; setAnrListener replaces it, but ignores null.
     */
    private AnrListener anrListener = new AnrListener() {
        @Override
        public void onAppNotResponding(ANRError error) {
            LogFacade.logThrowable(TAG, error);
        }
    };
    private InterruptedListener interruptedListener = new InterruptedListener() {
        @Override
        public void onInterrupted(InterruptedException exception) {
            LogFacade.info(TAG, "Interrupted: " + exception.getMessage());
        }
    };
    private Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            // While the executor is paused or the watch is stopped, the check returns without
            // posting another, so the chain ends until start or resume posts a new one.
            if (TaskExecutor.getInstance().isPaused() || stopped) {
                return;
            }
            // Example: a check sets lastTick to 0 and posts the tick. 6000 ms later, tick is 1 if
            // the main thread ran it, and watching goes on; if tick is still 0, an ANR is
            // reported. A report posts no further check.
            if (tick == lastTick) {
                ANRError anrError = null;
                // setMessage turns null into "", so only clearMessage leads to NewMainOnly.
                if (message != null) {
                    anrError = ANRError.New(message, mainThreadOnly);
                }
                else {
                    anrError = ANRError.NewMainOnly();
                }
                anrListener.onAppNotResponding(anrError);
            }
            else {
                if (!stopped) {
                    lastTick = tick;
                    handler.post(tickRunnable);
                    TaskExecutor.getInstance().postDelayed(checkRunnable, timeoutMs);
                }
                else {
                    stop();
                }
            }
        }
    };

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tick = (tick + 1) % 10;
        }
    };
    private NewAnrDetector() {
        this.handler = new UiHandler(Looper.getMainLooper());
        this.timeoutMs = 6000;
        this.message = "";
        this.mainThreadOnly = false;
    }

    public static  NewAnrDetector getInstance() {
        if (instance == null) {
            synchronized (NewAnrDetector.class) {
                if (instance == null) {
                    instance = new NewAnrDetector();
                }
            }
        }
        return instance;
    }

    public void setAnrListener(AnrListener listener) {
        if (listener != null) {
            this.anrListener = listener;
        }
    }

    public void setTimeoutMs(int milliseconds) {
        timeoutMs = milliseconds;
    }

    public void setInterruptedListener(InterruptedListener listener) {
        if (listener != null) {
            interruptedListener = listener;
        }
    }

    public void setMessage(String message) {
        this.message = message == null ? "" : message;
    }

    public void clearMessage() {
        message = null;
    }

    public void setMainThreadOnly(boolean mainThreadOnly) {
        this.mainThreadOnly = mainThreadOnly;
    }

    public void start() {
        LogFacade.info(TAG, "init");
        started = true;
        stopped = false;
        // Checks neither flag first, so each call posts one more check.
        TaskExecutor.getInstance().postDelayed(checkRunnable, timeoutMs);
    }

    public void resume() {
        // Acts only after stop, and resets both counters so the first new check only records the
        // tick.
        if (stopped) {
            LogFacade.info(TAG, "start");
            lastTick = -1;
            tick = 0;
            stopped = false;
            TaskExecutor.getInstance().postDelayed(checkRunnable, timeoutMs);
        }
    }

    public void stop() {
        LogFacade.info(TAG, "stop");
        TaskExecutor.getInstance().removeCallbacks(checkRunnable);
        handler.removeCallbacks(tickRunnable);
        lastTick = -1;
        tick = 0;
        stopped = true;
    }

    /** The app went to the background: a running watch pauses until onForeground. */
    public void onBackground() {
        // The flag records that this method made the pause, so onForeground does not resume a
        // watch that was stopped some other way.
        if (started && !stopped) {
            stop();
            pausedInBackground = true;
        }
    }

    /** The app came back to the foreground: a watch that onBackground paused goes on. */
    public void onForeground() {
        if (pausedInBackground) {
            pausedInBackground = false;
            resume();
        }
    }

    public interface AnrListener
    {
        void onAppNotResponding(ANRError error);
    }
    public interface InterruptedListener {
        void onInterrupted(InterruptedException exception);
    }
}
