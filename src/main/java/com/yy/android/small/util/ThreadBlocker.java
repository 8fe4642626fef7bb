/*
 * One-shot gate: waitForUnblock blocks the caller for up to a minute until another thread calls
 * unblock, and preBlock re-arms it for the next round.
 */
package com.yy.android.small.util;

import android.util.Log;

public class ThreadBlocker {
    private static final String TAG = "ThreadBlocker";

    private static final int PREWAITING = 0;
    private static final int WAITING = 1;
    private static final int UNBLOCKED = 2;

    private volatile int waiting = PREWAITING;

    public void preBlock() {
        waiting = PREWAITING;
    }

    public synchronized void unblock() {
        Log.i(TAG, "unblocked");

        if (UNBLOCKED != waiting) {
            waiting = UNBLOCKED;
            notifyAll();
        }
    }

    /**
     * 等待解除阻塞，设置了超时时间
     *
     * @return 被中断时返回false
     */
    public synchronized boolean waitForUnblock() {
        boolean success = true;
        // Only the pre-waiting state waits, so a call after unblock, or a second call without
        // preBlock, returns true at once; a timeout also returns true.
        if (PREWAITING == waiting) {
            Log.i(TAG, "waiting");
            try {
                waiting = WAITING;
                wait(1000 * 60);
            } catch (Exception e) {
                //被中断，定义为失败
                success = false;
                waiting = UNBLOCKED;
                return success;
            }
        }

        return success;
    }
}
