/*
 * Times how long an activity's DelayLoad takes to run a posted runnable. start records the uptime,
 * creates a DelayLoad for the activity and hands it the watcher runnable. When that runnable runs,
 * it compares the elapsed milliseconds with the threshold and logs at error or debug level. A
 * started flag makes each instance single-use, and destroy releases the DelayLoad.
 */
package com.duowan.makefriends.common.uiblockutil;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import com.duowan.makefriends.common.delayload.DelayLoad;
import com.yy.mobile.util.log.LogFacade;

/**
 * Measures the time elapsed from {@link #start(Activity)} until the
 * {@link DelayLoad} of the activity runs the watcher; if the time elapsed
 * exceeds the threshold, it is logged as an error.
 */
public class BlockWatcher {
    public static final long DEFAULT_BLOCK_THRESHOLD = 500; /*ms*/

    private long mStartTime;
    private long mThreshold = DEFAULT_BLOCK_THRESHOLD;
    private DelayLoad mDelayLoad;
    private String mTag;
    private boolean mIsStarted = false;

    private static final String TAG = "BlockWatcher";

    private Runnable mWatcherRunnable = new Runnable() {

        @Override
        public void run() {
            long endTime = SystemClock.uptimeMillis();
            long costTime = (endTime - mStartTime);
            // The comparison is strict: with the default 500 ms, a cost of 500 logs at debug level
            // and a cost of 501 logs at error level.
            if (costTime > mThreshold) {
                LogFacade.error(TAG, "%s cost time %d ms", mTag, costTime);
            } else {
                Log.d(TAG, mTag + " cost time " + costTime + " ms");
            }
        }
    };

    public BlockWatcher(Object tag) {
        if (tag != null) {
            if (tag instanceof String) {
                mTag = (String) tag;
            } else {
                mTag = tag.getClass().getSimpleName();
            }
        }
    }

    public BlockWatcher setBlockThreshold(long threshold) {
        mThreshold = threshold;
        return this;
    }

    /**
     * Watcher can start once only.
     */
    public void start(Activity act) {
        if (mIsStarted) {
            LogFacade.info(TAG, "a watcher can start once only");
            return;
        }
        mIsStarted = true;
        mDelayLoad = new DelayLoad(act);
        // Read after the DelayLoad is constructed, so construction time is not counted in the
        // cost.
        mStartTime = SystemClock.uptimeMillis();
        mDelayLoad.delayLoad(mWatcherRunnable);
    }

    public void destroy() {
        // Null if start never ran. destroy leaves the started flag set, so the watcher cannot be
        // restarted.
        if (mDelayLoad != null) {
            mDelayLoad.destroy();
        }
    }
}
