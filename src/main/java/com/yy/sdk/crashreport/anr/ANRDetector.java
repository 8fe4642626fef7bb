/*
 * The watcher thread and the main thread share only the volatile ticked flag: the watcher sets it
 * false and posts a runnable that sets it true, sleeps INTERVAL_MS, then checks it. Nothing is
 * watched until start is called; setANRListener works before or after, and the listener runs on
 * the watcher thread.
 */
package com.yy.sdk.crashreport.anr;

import android.os.Handler;
import android.os.Looper;

/**
 * Watches the main thread: a tick is posted to it every interval; when the previous tick has not
 * run by then, the main thread is stuck and the listener gets its stack.
 */
public class ANRDetector {
    public interface ANRListener {
        void onANR(String mainThreadStack);
    }

    private static final long INTERVAL_MS = 5000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile ANRListener listener;
    /**
     * Starts true so the first pass never reports before any tick was posted.
     */
    private volatile boolean ticked = true;
    private Thread watcher;

    public void setANRListener(ANRListener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        if (watcher != null) {
            return;
        }
        watcher = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    // While the main thread stays blocked, every pass finds ticked still false, so
                    // the listener is called again each interval: a block of 12 seconds starting
                    // at a post gives reports at about 5 and 10 seconds.
                    if (!ticked) {
                        ANRListener l = listener;
                        if (l != null) {
                            StringBuilder sb = new StringBuilder();
                            for (StackTraceElement e : Looper.getMainLooper().getThread().getStackTrace()) {
                                sb.append(e).append('\n');
                            }
                            l.onANR(sb.toString());
                        }
                    }
                    // Cleared before posting, so the posted runnable's write of true cannot be
                    // overwritten by this one.
                    ticked = false;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ticked = true;
                        }
                    });
                    try {
                        Thread.sleep(INTERVAL_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "anr-detector");
        // Daemon so the watcher never keeps the process alive; start returns early once watcher is
        // set, so there is one watcher at most.
        watcher.setDaemon(true);
        watcher.start();
    }
}
