/*
 * Watches the main thread for jank. start installs looperPrinter on the main looper and begins a
 * chain of frameCallback posts; frameCallback measures vsync gaps and reports dropped frames.
 * looperPrinter times each message, posts traceTask to a background handler to capture the main
 * stack once BLOCK_THRESHOLD_MS has passed, and reports the block when the message ends. pause and
 * resume share the paused flag, and frameChainStopped tells resume whether the frame chain must be
 * restarted.
 */
package com.duowan.makefriends.framework.owlmonitor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;
import android.view.Choreographer;

/**
 * Watches the main thread: frames dropped between two vsyncs (Choreographer) and looper messages
 * that run too long (the main looper's message logging), with the blocked thread's stack.
 * Must be started on the main thread.
 */
public final class OwlMonitor {

    /**
     * One frame at 60 Hz, in nanoseconds.
     */
    private static final long FRAME_INTERVAL_NANOS = 16_666_667L;
    /** Reported from this many dropped frames on. */
    private static final long SKIPPED_FRAMES_THRESHOLD = 30;
    /** A message running longer than this is a block. */
    private static final long BLOCK_THRESHOLD_MS = 1000;

    private static final OwlMonitor INSTANCE = new OwlMonitor();

    public static OwlMonitor getInstance() {
        return INSTANCE;
    }

    private OwlMonitorCallback callback;
    private boolean started;
    private boolean paused;
    private long lastFrameNanos;
    private boolean frameChainStopped;
    private long dispatchStartMs;
    private Handler traceHandler;

    private final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            // Not reposting ends the chain; lastFrameNanos is cleared so the gap until resume is
            // not counted.
            if (!started || paused) {
                lastFrameNanos = 0;
                frameChainStopped = true;
                return;
            }
            if (lastFrameNanos != 0) {
                // The number of whole frame intervals in the gap, minus the one expected frame: a
                // 550 ms gap gives 550000000 / 16666667 = 32, minus 1 = 31, which reaches the
                // threshold.
                long skipped = (frameTimeNanos - lastFrameNanos) / FRAME_INTERVAL_NANOS - 1;
                if (skipped >= SKIPPED_FRAMES_THRESHOLD && callback != null) {
                    callback.onSkippedUIFrames(skipped, (frameTimeNanos - lastFrameNanos) / 1_000_000L);
                }
            }
            lastFrameNanos = frameTimeNanos;
            Choreographer.getInstance().postFrameCallback(this);
        }
    };

    private final Runnable traceTask = new Runnable() {
        @Override
        public void run() {
            // Read once into a local because this runs on the trace thread while callback may be
            // replaced from the main thread.
            OwlMonitorCallback cb = callback;
            if (cb == null) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            // Sampled from the trace thread while the main thread is still inside the slow
            // message.
            for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
                sb.append(element.toString()).append('\n');
            }
            cb.onBlockTrace(sb.toString());
        }
    };

    private final Printer looperPrinter = new Printer() {
        @Override
        public void println(String x) {
            if (x == null || paused) {
                return;
            }
            // The main looper logs a line starting with >>>>> before each message and one starting
            // with <<<<< after it.
            if (x.startsWith(">>>>>")) {
                dispatchStartMs = SystemClock.uptimeMillis();
                if (traceHandler != null) {
                    // Fires only if the message is still running after BLOCK_THRESHOLD_MS; the end
                    // line cancels it.
                    traceHandler.postDelayed(traceTask, BLOCK_THRESHOLD_MS);
                }
            } else if (x.startsWith("<<<<<")) {
                if (traceHandler != null) {
                    traceHandler.removeCallbacks(traceTask);
                }
                long used = SystemClock.uptimeMillis() - dispatchStartMs;
                // A dispatchStartMs of 0 means no start was recorded, as for the message that was
                // already running when start installed the printer.
                if (dispatchStartMs != 0 && used >= BLOCK_THRESHOLD_MS && callback != null) {
                    callback.onBlockMainThread(used);
                }
                dispatchStartMs = 0;
            }
        }
    };

    private OwlMonitor() {
    }

    /** Starts watching and reports to callback; a second start only replaces the callback. */
    public void start(OwlMonitorCallback callback) {
        this.callback = callback;
        if (started) {
            return;
        }
        started = true;
        paused = false;
        // Runs on a separate thread so traceTask can execute while the main thread is stuck.
        HandlerThread thread = new HandlerThread("OwlMonitor");
        thread.start();
        traceHandler = new Handler(thread.getLooper());
        // The main looper holds a single printer, so this replaces any printer set earlier.
        Looper.getMainLooper().setMessageLogging(looperPrinter);
        Choreographer.getInstance().postFrameCallback(frameCallback);
    }

    /** Stops reporting until resume (the app went to the background). */
    public void pause() {
        paused = true;
        if (traceHandler != null) {
            traceHandler.removeCallbacks(traceTask);
        }
    }

    public void resume() {
        if (!started || !paused) {
            return;
        }
        paused = false;
        // Cleared so the time spent paused is not reported as dropped frames.
        lastFrameNanos = 0;
        // Reposts only when the chain has really ended; if resume comes before the next frame, the
        // pending callback still runs, and a second post would start a second chain.
        if (frameChainStopped) {
            frameChainStopped = false;
            Choreographer.getInstance().postFrameCallback(frameCallback);
        }
    }
}
