/*
 * Detects when the main thread is idle enough by repeatedly posting a check to the application's
 * main handler and measuring how soon each post runs. Once a post runs within the threshold of the
 * previous check, the idle callback runs and reposting stops.
 */
package com.duowan.makefriends.common.uiblockutil;

import android.os.SystemClock;

import com.duowan.makefriends.MakeFriendsApplication;

public class CupWatcher {
    private long mThreshold = DEFAULT_THRESHOLD;
    private Runnable mRunnable;
    private long mLastCheckTime = 0;
    private static final long DEFAULT_THRESHOLD = 100; /* ms */
    private static final String TAG = CupWatcher.class.getSimpleName();

    public CupWatcher setThreshold(long threshold) {
        mThreshold = threshold;
        return this;
    }

    public CupWatcher setOnIdle(Runnable runnable) {
        mRunnable = runnable;
        return this;
    }

    public void startWatch() {
        mCheckRunnable.run();
    }

    /**
     * mLastCheckTime is not reset here, so a later startWatch within the threshold of the last
     * check fires the idle callback at once if one has been set again.
     */
    public void stopWatch() {
        MakeFriendsApplication.instance().getMainHandler().removeCallbacks(mCheckRunnable);
        mRunnable = null;
    }

    // Reposts itself until the main thread runs it again within the threshold, then calls the idle callback
    private Runnable mCheckRunnable = new Runnable() {

        @Override
        public void run() {
            long curTime = SystemClock.uptimeMillis();
            // With a 100 ms threshold, a check at 1000 that runs again at 1040 gives 40, so the
            // callback fires. If it runs again at 1150 instead, that gives 150, so the check
            // reposts.
            if ((curTime - mLastCheckTime) >= mThreshold) {
                mLastCheckTime = curTime;
                MakeFriendsApplication.instance().getMainHandler().post(this);
            } else {
                if (null != mRunnable) {
                    mRunnable.run();
                }
            }
        }
    };
}
