package com.duowan.makefriends.framework.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread: every interval it reports the time still left until the total
 * time has passed, then stops and says so.
 */
public class QuartzCountdown {

    /** Receives the ticks of a countdown, on the main thread. */
    public interface QuartzCountdownListener {
        /** remainMs: milliseconds left (0 on the last tick). */
        void onTic(QuartzCountdown quartzCountdown, long remainMs);

        void onStopped(QuartzCountdown quartzCountdown);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long totalTime;
    private final long interval;
    private final boolean ticAtStart;
    private QuartzCountdownListener listener;
    private long endTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long remain = Math.max(0, endTime - SystemClock.elapsedRealtime());
            if (listener != null) {
                listener.onTic(QuartzCountdown.this, remain);
            }
            if (remain <= 0) {
                stop();
            } else {
                handler.postDelayed(this, Math.min(interval, remain));
            }
        }
    };

    private QuartzCountdown(long totalTime, long interval, QuartzCountdownListener listener, boolean ticAtStart) {
        this.totalTime = totalTime;
        this.interval = interval;
        this.listener = listener;
        this.ticAtStart = ticAtStart;
    }

    /** Starts (or restarts) the countdown from the total time. */
    public void start() {
        handler.removeCallbacks(tick);
        running = true;
        endTime = SystemClock.elapsedRealtime() + totalTime;
        if (ticAtStart) {
            handler.post(tick);
        } else {
            handler.postDelayed(tick, Math.min(interval, totalTime));
        }
    }

    /** Stops the countdown; the listener hears onStopped once. */
    public void stop() {
        handler.removeCallbacks(tick);
        if (running) {
            running = false;
            if (listener != null) {
                listener.onStopped(this);
            }
        }
    }

    /** Drops the listener, so nothing is reported any more. */
    public void release() {
        handler.removeCallbacks(tick);
        running = false;
        listener = null;
    }

    public boolean isRunning() {
        return running;
    }

    /** Builds a countdown; build() gives null while the total time or interval is not positive. */
    public static class QuartzCountdownBuilder {
        private long totalTime;
        private long interval = 1000L;
        private QuartzCountdownListener listener;
        private boolean ticAtStart;

        public QuartzCountdownBuilder setTotalTime(long totalTime) {
            this.totalTime = totalTime;
            return this;
        }

        public QuartzCountdownBuilder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        /** ticAtStart: also report once right when the countdown starts. */
        public QuartzCountdownBuilder setListener(QuartzCountdownListener listener, boolean ticAtStart) {
            this.listener = listener;
            this.ticAtStart = ticAtStart;
            return this;
        }

        public QuartzCountdown build() {
            if (totalTime <= 0 || interval <= 0) {
                return null;
            }
            return new QuartzCountdown(totalTime, interval, listener, ticAtStart);
        }
    }
}
