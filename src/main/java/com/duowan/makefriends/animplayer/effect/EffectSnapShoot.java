/*
 * Turns a parallel group into a timeline positioned by percent. snapshootPercent adjusts a
 * percent, re-measures durations if children changed, and snaps the group to that share of its
 * length, passing the change since the last position. Optional gravity then moves the percent on
 * its own: when the percent lies in a configured interval, or when forced, an inner EffectGravity
 * is registered with TimeGear. That effect runs from the current percent to the value of mExprTo
 * and calls snapshootPercent on each step. The expression reads the interval bounds and start
 * percent through the variables matched in onMatchVar and filled in onApplyVar.
 */
package com.duowan.makefriends.animplayer.effect;

import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.animplayer.common.Interval;
import com.duowan.makefriends.animplayer.common.MathHelper;
import com.duowan.makefriends.animplayer.effect.expr.ExprPraseBase;

import parsii.eval.Variable;

/**
 * 快照
 */
public class EffectSnapShoot extends EffectParallel implements ExprPraseBase.IVarCallBack {
    private int mLastPassMs = 0;
    private float mCurPercent = 0.0f;

    /**
     * Keeps children after they end, does not stop them when their view is invalid, and ignores
     * their end; registering with mExprTo lets this object supply the expression's variables.
     */
    public EffectSnapShoot() {
        setRemoveChildWhenEnd(false);
        setStopWhenViewInvalid(false);
        setIgnoreChildEnd(true);
        mUpdateWhenSnapshoot = true;

        init();

        setDebug(true);
        mExprTo.addVarCB(this);
    }

    /**
     * Set by any add or remove, so the next snapshootPercent re-measures durations before it turns
     * a percent into milliseconds.
     */
    private boolean mEffectMsDirty = true;

    @Override
    public void addEffect(Effect ae) {
        super.addEffect(ae);
        mEffectMsDirty = true;
    }

    @Override
    public void removeEffect(Effect ae) {
        super.removeEffect(ae);
        mEffectMsDirty = true;
    }

    /**
     * Clears stop-when-view-invalid recursively on containers and leaves, so every effect in the
     * tree has it off, including children added after construction.
     */
    private void setAllStopWhenViewInvalid(Effect ae) {
        if (ae instanceof EffectContainer) {
            EffectContainer ec = (EffectContainer) ae;
            ec.setStopWhenViewInvalid(false);

            int count = ec.getChildCount();
            for (int n = 0; n < count; ++n) {
                setAllStopWhenViewInvalid(ec.getChild(n));
            }
        } else {
            ae.setStopWhenViewInvalid(false);
        }
    }

    /**
     * 跳转到由percent[0, 1]指定的位置上
     *
     * @param percent 百分比，必须为[0, 1]之间，如果不是，修正(根据mOnAdjustPercent配置进行修正，如果未配置，进行边界修正)
     */
    public void snapshootPercent(float percent) {
        // The adjuster corrects out-of-range input first; with limit, 1.3 becomes 1.0 and a 2000
        // ms group is snapped to 2000.
        mCurPercent = mOnAdjustPercent.onPerentAdjust(percent);

        if (mEffectMsDirty) {
            mEffectMsDirty = false;
            setAllStopWhenViewInvalid(this);
            updateEffectMs();
        }

        // The percent becomes an absolute position in ms, truncated to int; snapshoot turns that
        // position into a delta.
        snapshoot((int) (mCurPercent * getEffectMs()));
        mOnSnapShootCallback.onCallBack(this, mCurPercent);
    }

    @Override
    public void snapshoot(int passMs) {
        // super.snapshoot takes a step, not a position: calls with 500 then 800 pass 500 then 300,
        // and moving back to 200 passes -600. mLastPassMs starts at 0, so the first call passes
        // its full value.
        super.snapshoot(passMs - mLastPassMs);
        mLastPassMs = passMs;
    }

    public float getCurPercent() {
        return mCurPercent;
    }

    protected Interval.S mIntervals = new Interval.S();
    protected boolean mUserGravity = false;
    /**
     * True while mEffectGravity is registered with TimeGear; it prevents a second registration.
     */
    protected boolean mAddedTime = false;
    protected int mGravityRunMs = 0;
    /**
     * Optional; when it is null, calGravityRunMs falls back to mGravityRunMs.
     */
    protected ICalGravityRunMs mOnCalGravityRunMsCallback;
    protected EffectGravity mEffectGravity;
    /**
     * Callbacks default to empty implementations, so they are invoked without null checks.
     */
    protected ICallBackTemplate.IP2<EffectSnapShoot, Float> mOnGravityCallback = ICallBackTemplate.emptyCallBackP2;
    protected ICallBackTemplate.IP2<EffectSnapShoot, Float> mOnSnapShootCallback = ICallBackTemplate.emptyCallBackP2;
    /**
     * Percent adjuster; limit by default, and restored whenever null is set.
     */
    protected IPercentAdjust mOnAdjustPercent = IPercentAdjust.limit;

    /**
     * With gravity enabled, finds the interval holding the current percent and records its bounds
     * and index for the expression; an index with no interval object resets them to 0 and -1. When
     * no interval matches, the previous bounds are kept. Gravity is removed unless force is set or
     * an interval matched, so with gravity off and no force it is always removed.
     */
    protected void testGravity(boolean force/*必然加*/) {
        float cur = getCurPercent();
        int index = -1;
        if (mUserGravity) {
            index = Interval.S.between(mIntervals, cur);
            if (index != -1) {
                Interval tv = mIntervals.getInterval(index);
                if (tv != null) {
                    mInterLeft = tv.getLeft();
                    mInterRight = tv.getRight();
                    mInterIndex = index;
                } else {
                    mInterLeft = 0.0f;
                    mInterRight = 0.0f;
                    mInterIndex = -1;
                }
            }
        }

        if (!force && index == -1) {
            removeEffectGravity();
        } else {
            addEffectGravity();
        }
    }

    private void addEffectGravity() {
        // Does nothing while a gravity run is registered, so repeated triggers do not restart it.
        if (!mAddedTime) {
            mAddedTime = true;
            if (mEffectGravity == null) {
                mEffectGravity = new EffectGravity();
                mEffectGravity.setName(getName() + "_gravity");
                mEffectGravity.setStopWhenViewInvalid(false);
            }

            // mCurGravity is updated before mExprTo.cal(), so the value onApplyVar copies into cur
            // is the new start.
            mCurGravity = getCurPercent();
            mEffectGravity.setFrom(mCurGravity);
            // The target is evaluated once here, and later interval changes do not move a run
            // already in progress.
            mEffectGravity.setTo(mExprTo.cal());
            mEffectGravity.setRunRound_ms(calGravityRunMs());

            TimeGear tg = TimeGear.getInstance();
            tg.addEffect(mEffectGravity, true);
        }
    }

    private void removeEffectGravity() {
        // Clearing the flag lets the next addEffectGravity register again with a new start and
        // target.
        if (mAddedTime) {
            mAddedTime = false;
            TimeGear tg = TimeGear.getInstance();
            tg.removeEffect(mEffectGravity);
        }
    }

    protected float mInterLeft = 0.0f;
    protected float mInterRight = 0.0f;
    protected float mCurGravity = 0.0f;
    protected int mInterIndex = -1;

    public float getInterLeft() {
        return mInterLeft;
    }

    public float getInterRight() {
        return mInterRight;
    }

    public int getInterIndex() {
        return mInterIndex;
    }

    /**
     * Gravity driver: its mCur is the moving percent, fed back into the outer group on every step.
     */
    protected class EffectGravity extends Effect {
        public EffectGravity() {
            setDebug(true);
        }

        @Override
        protected void onRunning(int delta_ms, int elapsed_ms) {
            super.onRunning(delta_ms, elapsed_ms);

            // Clamped to 0..1 only for the callback; snapshootPercent receives the raw mCur and
            // applies the configured adjuster itself.
            float cur = MathHelper.between(0.0f, 1.0f, mCur);
            snapshootPercent(mCur);
            mOnGravityCallback.onCallBack(EffectSnapShoot.this, cur);
        }
    }

    @Override
    protected void onSnapshoot(int snapshootMs) {
        super.onSnapshoot(snapshootMs);
    }

    /**
     * Re-evaluates at once: enabling starts gravity if the current percent is in an interval, and
     * disabling stops any run.
     */
    public void openGravity(boolean openGravity/*默认不开启*/) {
        this.mUserGravity = openGravity;
        testGravity(false);
    }

    /**
     * Removes any running gravity first so that a new run starts from the current percent, then
     * adds it whatever the intervals.
     */
    public void forceOpenGravity() {
        this.mUserGravity = true;
        removeEffectGravity();
        testGravity(true);
    }

    @Override
    public void setAttribute(String attrName, Object val) {
        // Only string values are parsed. gravityinter replaces all intervals, including those from
        // addInterval, and gravityrunms uses the current run length as getInteger's fallback.
        // Every attribute still reaches the base class.
        if (val instanceof String) {
            String str = (String) val;
            if (attrName.equals("gravityinter")) {
                mIntervals = Interval.S.prase(str);
            } else if (attrName.equals("gravityrunms")) {
                setGravityRunMs(MathHelper.getInteger(str, mGravityRunMs));
            }
        }

        super.setAttribute(attrName, val);
    }

    private int calGravityRunMs() {
        // A registered callback takes precedence over the fixed mGravityRunMs.
        return (mOnCalGravityRunMsCallback == null) ? mGravityRunMs : mOnCalGravityRunMsCallback.onCalGravityRunMs(this);
    }

    public void setOnCalGravityRunMsCallback(ICalGravityRunMs mGravityRunMsCallback) {
        this.mOnCalGravityRunMsCallback = mGravityRunMsCallback;
    }

    public void setGravityRunMs(int mGravityRunMs) {
        this.mGravityRunMs = mGravityRunMs;
    }

    public int getGravityRunMs() {
        return mGravityRunMs;
    }

    public void setOnGravityCallback(ICallBackTemplate.IP2<EffectSnapShoot, Float> mOnGravityCallback) {
        this.mOnGravityCallback = mOnGravityCallback;
    }

    public void setOnSnapShootCallback(ICallBackTemplate.IP2<EffectSnapShoot, Float> mOnSnapShootCallback) {
        this.mOnSnapShootCallback = mOnSnapShootCallback;
    }

    protected Variable mVarInterLeft;
    protected Variable mVarInterRight;
    protected Variable mVarCurGravity;

    @Override
    public void onMatchVar(Variable var) {
        final String name = var.getName();

        if (name.equals("interleft")) {
            mVarInterLeft = var;
        } else if (name.equals("interright")) {
            mVarInterRight = var;
        } else if (name.equals("cur")) {
            mVarCurGravity = var;
        }
    }

    @Override
    public void onApplyVar() {
        if (mVarInterLeft != null) {
            mVarInterLeft.setValue(mInterLeft);
        }

        if (mVarInterRight != null) {
            mVarInterRight.setValue(mInterRight);
        }

        if (mVarCurGravity != null) {
            mVarCurGravity.setValue(mCurGravity);
        }

    }

    /**
     * Appends one interval to the gravity set; a later gravityinter attribute replaces the whole
     * set.
     */
    public void addInterval(float min, float max, boolean leftBound/*左边界是否闭区间：True，是；False，否*/,
                            boolean rightBound/*右边界是否闭区间：True，是；False，否*/) {
        mIntervals.addInterval(Interval.from(min, max, leftBound, rightBound));
    }

    public interface ICalGravityRunMs {
        /**
         * 计算重力动画运行的毫秒数
         *
         * @param effSnapShoot 重力动画所属的容器对象
         * @return 重力动画运行的毫秒数
         */
        int onCalGravityRunMs(EffectSnapShoot effSnapShoot);
    }

    public interface IPercentAdjust {
        /**
         * 循环修正器
         */
        IPercentAdjust circle = new IPercentAdjust() {
            @Override
            public float onPerentAdjust(float p) {
                // Takes MathHelper.getDecimals of p and adds 1 when that result is negative, so
                // -0.25 becomes 0.75.
                float p2 = MathHelper.getDecimals(p);
                if (p2 < 0.0f) {
                    p2 += 1.0f;
                }
                return p2;
            }
        };

        /**
         * 边界修正器
         */
        IPercentAdjust limit = new IPercentAdjust() {
            @Override
            public float onPerentAdjust(float p) {
                // Clamps to [0, 1]: -0.2 gives 0, and 1.3 gives 1.
                if (p < 0.0f) {
                    p = 0.0f;
                } else if (p > 1.0f) {
                    p = 1.0f;
                }
                return p;
            }
        };

        float onPerentAdjust(float p);
    }

    public void setOnAdjustPercent(IPercentAdjust percentAdjust) {
        // Null restores the default limit adjuster, so snapshootPercent always has an adjuster.
        if (percentAdjust == null) {
            this.mOnAdjustPercent = IPercentAdjust.limit;
        } else {
            this.mOnAdjustPercent = percentAdjust;
        }
    }
}
