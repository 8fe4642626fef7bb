/*
 * A parallel effect that changes the speed of the time it feeds its children: while bullet time is
 * open, each tick's elapsed milliseconds are multiplied by mTimeScale before they reach
 * EffectParallel.snapshoot. Bullet time opens when the user flag is set or when the current
 * duration falls inside the intervals parsed from the bulletinter attribute. While it is open,
 * onRunning interpolates the scale itself from the from and to expressions over mTimeScaleMs. The
 * scale computed in one tick is therefore applied in the next tick.
 */
package com.duowan.makefriends.animplayer.effect;

import android.view.View;

import com.duowan.makefriends.animplayer.common.Interval;
import com.duowan.makefriends.animplayer.common.MathHelper;

public class EffectBulletTime extends EffectParallel {

    protected float mTimeScale = 1.0f ;
    /**
     * The last duration checked against the intervals; -1 forces the first check.
     */
    protected int mLastCurDurationMs = -1 ;
    protected boolean mUserOpenBulletTime = false ;
    protected boolean mOpenBulletTime = false ;
    protected Interval.S mIntervals ;
    protected int mTimeScaleMs = 0 ;
    public EffectBulletTime()
    {
        mInerpolationType = EffectHelper.InterpolationType.allwayto ;
    }

    @Override
    public long getLastMeasureRemainRunMs() {
        // Converts the remaining time back to real time: 1000 ms of effect time left at scale 0.5
        // gives 2000 ms.
        if(mLastMeasureEffectRunRoundMs == -1 || mLastMeasureCurDurationMs == -1)
            return -1 ;
        if(mOpenBulletTime && mTimeScale != 1.0f)
            return (long) Math.max(0,(mLastMeasureEffectRunRoundMs - mLastMeasureCurDurationMs) / mTimeScale) ;
        else
            return Math.max(0, mLastMeasureEffectRunRoundMs - mLastMeasureCurDurationMs) ;
    }

    @Override
    protected void snapshoot(int durationMs)
    {
        // Uses the open state and scale left by the previous tick; for example, a 40 ms tick at
        // scale 0.5 advances the children by 20 ms.
        if(mOpenBulletTime)// 后面所有动画和子View都会受到影响
            if (mTimeScale != 1.0f)
                durationMs *= mTimeScale;
        mOpenBulletTime = mUserOpenBulletTime ;
        // The interval lookup is repeated only when the current duration changed since the last
        // check; between returns -1 when the duration is outside every interval.
        if(!mOpenBulletTime && mCurDurationMs != mLastCurDurationMs)// 循环更新，优化效率
        {
            mLastCurDurationMs = mCurDurationMs;
            mOpenBulletTime = Interval.S.between(mIntervals,mCurDurationMs) != -1;
        }
        if(mOpenBulletTime)
            logDebug("bullettime ing");
        else
            logDebug("bullettime end");
        super.snapshoot(durationMs);
    }

    @Override
    public void setAttribute(String name, Object value) {
        if(value instanceof  String) {
            String strValue = (String) value;
            if (name.equals("bulletinter")) {
                mIntervals = Interval.S.prase(strValue) ;
            } else if(name.equals("timescalems")) {
                setTimeScaleMs(MathHelper.getInteger(strValue,mTimeScaleMs));
            }
        }
        super.setAttribute(name, value);
    }

    @Override
    protected void onRunning(int curDurationMs, int runingTimeMs) {

        if(mOpenBulletTime) {
            curDurationMs = MathHelper.between(curDurationMs,mTimeScaleMs,curDurationMs) ;

            View pView = getView();
            float start = mExprFrom.cal(), end = mExprTo.cal();
            // The scale is interpolated over mTimeScaleMs rather than over the round length.
            mCur = onInterpolation(pView, curDurationMs, start, end - start, mTimeScaleMs);

            setTimeScale(mCur);
        }
        super.onRunning(curDurationMs, runingTimeMs);
    }

    public void setTimeScale(float timeScale)
    {
        mTimeScale = timeScale ;
    }
    public void setTimeScaleMs(int timeScaleMs)
    {
        mTimeScaleMs = timeScaleMs ;
    }

    @Override
    protected void endUpdateEffectRunRoundMs(long weakMarginMaxMs) {
        super.endUpdateEffectRunRoundMs(weakMarginMaxMs);
        for(Effect effect : mListEffect)
            effect.endUpdateEffectRunRoundMs(mRunRound_ms);
    }
}
