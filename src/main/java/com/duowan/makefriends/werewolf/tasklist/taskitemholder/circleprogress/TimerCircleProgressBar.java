/*
 * Shows a countdown as a circle progress that fills from 0 to the set duration in fixed steps
 * posted on the view's own message queue. Call setTimer before start, because start uses the step
 * and maximum that setTimer computes. While running, the runnable re-posts itself each step until
 * currentTime reaches the duration, then stops and tells the listener. Detaching from the window
 * cancels the pending tick and records the time. Attaching again adds the time spent detached, so
 * a running timer resumes with the same end time.
 */
package com.duowan.makefriends.werewolf.tasklist.taskitemholder.circleprogress;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;

public class TimerCircleProgressBar extends CircleProgressBar {

    private static final String TAG = "TimerCircleProgressBar";
    /**
     * Lower bound on the tick interval, so short timers are not redrawn more often than every 100
     * ms.
     */
    private static final int TIME_STEP_MIN = 100;//100 ms

    private int currentTime = 0;
    private int millisecond = 0;
    private int timeStep;
    private long detachTime = 0;
    /**
     * Set by start, cleared by stop or by the final tick; onAttachedToWindow only resumes the
     * timer while this is true.
     */
    private boolean running = false;

    public TimerCircleProgressBar(Context context) {
        super(context);
    }

    public TimerCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // only a running timer resumes, counting the time spent detached
        if (running && detachTime > 0) {
            // uptimeMillis does not advance in deep sleep, so time the device spends asleep while
            // the view is detached is not added.
            currentTime += (int) (SystemClock.uptimeMillis() - detachTime);
            detachTime = 0;
            postDelayed(progressRunner, timeStep);
        }

        Log.d(TAG, millisecond + " timer attached");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Removing the pending tick here is what stops the timer while the view is off screen;
        // detachTime marks where to resume from.
        removeCallbacks(progressRunner);
        detachTime = SystemClock.uptimeMillis();

        Log.d(TAG, millisecond + " timer detached");
    }

    /**
     * Set timer as milliseconds.
     * */
    public void setTimer(int millisecond) {
        // Zero or negative durations are ignored and the previous setting is kept.
        if (millisecond > 0) {
            this.millisecond = millisecond;
            // Aims for about 360 ticks, with at least 100 ms per tick: 60000 ms gives 166 ms,
            // while 10000 ms gives 27, which is raised to 100.
            this.timeStep = Math.max(millisecond/360, TIME_STEP_MIN);
            setMax(millisecond);
        }
    }

    public void start() {
        start(0);
    }

    public void start(int currentTime) {
        // A second start while running is ignored; call stop first to restart at a new position.
        if (!running) {
            running = true;
            this.currentTime = currentTime;
            // Clearing detachTime means a detach from before this start is not counted.
            detachTime = 0;
            setProgress(currentTime);
            // Cancels any leftover tick so that only one tick chain is ever posted.
            removeCallbacks(progressRunner);
            postDelayed(progressRunner, timeStep);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(progressRunner);
    }

    public boolean isRunning() {
        return running;
    }

    private Runnable progressRunner = new Runnable() {
        @Override
        public void run() {
            // Each tick adds the nominal step, not the measured elapsed time. If setTimer was
            // never called, millisecond is 0, so the first tick completes at once.
            currentTime += timeStep;
            if (currentTime >= millisecond) {// timer end
                // Clamps to the maximum so the ring ends full even when the last step passes the
                // duration, and posts no further tick.
                setProgress(millisecond);
                running = false;
                if (circleProgressListener != null) {
                    circleProgressListener.progressComplete();
                }
            } else {
                setProgress(currentTime);
                postDelayed(this, timeStep);
            }
        }
    };

    private ICircleProgressListener circleProgressListener;
    public void setCircleProgressListener(ICircleProgressListener circleProgressListener) {
        this.circleProgressListener = circleProgressListener;
    }

}
