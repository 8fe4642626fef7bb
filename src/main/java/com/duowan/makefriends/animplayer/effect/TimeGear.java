/*
 * Runs one shared root effect from a frame clock on the main looper. Effects are added to a
 * parallel root, and run() initialises it and starts ticking. Each tick passes the elapsed
 * milliseconds to the root's snapshoot, then schedules further frames until the root reaches End
 * or UnKnow or the gear is paused. Work that must wait until a tick finishes goes through
 * runAfterUpdate.
 */
package com.duowan.makefriends.animplayer.effect;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Choreographer;

import com.duowan.makefriends.scheduler.SafeDispatchHandler;

import java.util.LinkedList;
import java.util.Queue;

public class TimeGear {

    private static final String TAG = "Effect.TimeGear";

    private static TimeGear instance;

    /**
     * Lazily creates the shared instance on first call, without locking.
     */
    public static TimeGear getInstance() {
        if (instance == null)
            instance = new TimeGear();
        return instance;
    }

    private static final int UPDATE_HZ_MS = 10; // 更新频率 10毫秒 10ms

    /**
     * Configures the root through base-class flags and sets up the frame callback; on API below
     * 16, or if Choreographer throws, postNextFrame falls back to the handler with a 10 ms delay.
     */
    public TimeGear() {
        mRootEffect.setRemoveChildWhenEnd(true);
        mRootEffect.setIgnoreView(true);
        mRootEffect.setName("TimeGear");

        mRootEffect.mIgnoreChildInit = true;
        mRootEffect.mUpdateWhenSnapshoot = true;

        mHandler = new SafeDispatchHandler(Looper.getMainLooper());

        try {
            if (Build.VERSION.SDK_INT >= 16) {
                mUpdateFrameCallBack = new Choreographer.FrameCallback() {
                    @Override
                    public void doFrame(long l) {
                        mUpdateRunnable.run();
                    }
                };
            }
        } catch (Exception ex) {
        }
    }

    private void postNextFrame() {
        try {
            if (Build.VERSION.SDK_INT >= 16) {
                Choreographer.getInstance().postFrameCallbackDelayed((Choreographer.FrameCallback) mUpdateFrameCallBack, 0);
                return;
            }
        } catch (Exception ex) {
        }
        mHandler.postDelayed(mUpdateRunnable, UPDATE_HZ_MS); // 更新频率 10毫秒 10ms
    }

    private boolean mUpdateing = false;
    private boolean mUserPause = false;
    private boolean mRunning = false;
    private Handler mHandler;
    private Queue<Runnable> mQueueAfterUpdate = new LinkedList<>();
    private Queue<Runnable> mQueueAfterUpdate2 = new LinkedList<>();
    private Long mLastDate;
    private Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {

            // A tick posted only to drain queued work, with mRunning false, skips both the update
            // and the rescheduling.
            if (mRunning)
                update();

            if (mRunning) {
                // When paused or finished, any leftover children are dropped and logged as an
                // error; otherwise the next frame is scheduled.
                if (mUserPause || !isGoonRunning()) {
                    if (mRootEffect.getChildCount() != 0) {
                        Log.e(TAG, "update stop but child need run!?");
                        mRootEffect.removeAllEffect_();
                    } else {
                        Log.d(TAG, "update stop");
                    }
                    mRunning = false;
                } else {
                    mRunning = true;
                    postNextFrame();
                }
            }

            // The queues are swapped before draining, so runnables queued by a running task land
            // in the other, empty queue and run on a later tick instead of extending this loop.
            Queue<Runnable> qs1 = mQueueAfterUpdate;
            mQueueAfterUpdate = mQueueAfterUpdate2;
            mQueueAfterUpdate2 = qs1;

            while (true) {
                Runnable rs = qs1.poll();
                if (rs == null)
                    return;
                rs.run();
            }

        }
    };

    private Object mUpdateFrameCallBack = null;

    private EffectParallel mRootEffect = new EffectParallel();

    /**
     * While the root reports it is updating, the add is deferred to runAfterUpdate and happens
     * after the current tick.
     */
    public void addEffect(final Effect effect, final boolean runNow) {
        if (mRootEffect.isUpdateing()) {
            getInstance().runAfterUpdate(new Runnable() {
                @Override
                public void run() {
                    addEffect_(effect, runNow);
                }
            });
        } else {
            addEffect_(effect, runNow);
        }
    }

    protected void addEffect_(Effect effect, boolean runNow) {
        mRootEffect.addEffect(effect);
        if (runNow)
            run();
    }

    public boolean findEffect(Effect effect, boolean bRecurse) {
        return mRootEffect.findEffect(effect, bRecurse);
    }

    public void removeEffect(Effect effect) {
        mRootEffect.removeEffect(effect);
    }

    /**
     * The first tick after a null timestamp only records the time; later ticks pass the gap, so
     * readings of 1000 ms and then 1016 ms give snapshoot(16).
     */
    private void update() {
        mUpdateing = true;

        if (mLastDate == null) {
            mLastDate = System.currentTimeMillis();
        } else {
            long now = System.currentTimeMillis();
            mRootEffect.snapshoot((int) (now - mLastDate));
            mLastDate = now;
            mUpdateing = false;
        }

    }

    /**
     * Ignored while already running, updating or paused; otherwise the root is reinitialised and
     * the clock reset, so the first tick measures from now.
     */
    private void run() {
        if (mUpdateing || mUserPause || mRunning)
            return;
        mRootEffect.init();
        mRunning = true;
        mLastDate = System.currentTimeMillis();
        postNextFrame();
    }

    /**
     * If no ticks are running, a single frame is posted so the queue still drains.
     */
    public void runAfterUpdate(Runnable run) {
        if (run != null) {
            mQueueAfterUpdate.add(run);
            if (!mRunning)
                postNextFrame();
        }
    }

    /**
     * Plain delayed post on the main-looper handler, independent of the effect clock.
     */
    public void run(Runnable run, int duration) {
        mHandler.postDelayed(run, duration);
    }

    public void removeRun(Runnable run) {
        mHandler.removeCallbacks(run);
    }

    public void pause() {
        mUserPause = true;
    }

    public void resume() {
        mUserPause = false;
        run();
    }

    /**
     * Ticking continues while the root is in any state other than End or UnKnow.
     */
    private boolean isGoonRunning() {
        return mRootEffect.mEffectState != Effect.EffectState.End && mRootEffect.mEffectState != Effect.EffectState.UnKnow;
    }
}
