package com.yy.mobile.statistic;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A record that times one run: onEventBegin starts it, onEventEnd stops it and gives the time
 * taken (ms); a run still going after its timeout ends through onTimeout.
 */
public abstract class DurationStatisticDataModel extends StatisticDataModel {
    private static final Handler timeoutHandler = new Handler(Looper.getMainLooper());

    private long beginTime;
    private boolean running;
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                onTimeout();
            }
        }
    };

    protected void onEventBegin(long timeoutMs, boolean checkTimeout) {
        beginTime = SystemClock.elapsedRealtime();
        running = true;
        timeoutHandler.removeCallbacks(timeoutTask);
        if (checkTimeout && timeoutMs > 0) {
            timeoutHandler.postDelayed(timeoutTask, timeoutMs);
        }
    }

    /** Starts a run with no timeout. */
    protected void onEventBegin() {
        onEventBegin(0, false);
    }

    public void begin() {
        onEventBegin();
    }

    public void end() {
        onEventEnd();
    }

    /** Stops the run; the time it took, or 0 when none was running. */
    protected long onEventEnd() {
        timeoutHandler.removeCallbacks(timeoutTask);
        if (!running) {
            return 0;
        }
        running = false;
        return SystemClock.elapsedRealtime() - beginTime;
    }

    /** The run passed its timeout: it ends, giving the time it took. */
    protected long onTimeout() {
        return onEventEnd();
    }

    public boolean isRunning() {
        return running;
    }

    public long getTimeSinceBegin() {
        return running ? SystemClock.elapsedRealtime() - beginTime : 0;
    }

    @Override
    public DurationStatisticDataModel clone() throws CloneNotSupportedException {
        return (DurationStatisticDataModel) super.clone();
    }
}
