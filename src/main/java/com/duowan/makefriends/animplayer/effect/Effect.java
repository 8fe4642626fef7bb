/*
 * Drives one timed animation effect along a timeline: a start offset, then a round of waiting and
 * running repeated a set number of times, then the end. A driver calls snapshoot with elapsed
 * milliseconds. onSnapshoot maps the new time to a stage with locationEffectStage and passes the
 * old and new stage to onChangedEffectState, which fires effectStart, roundStart, onRunning,
 * roundEnd and effectEnd in the order continuous playback would. When time moves backwards,
 * breakOfPipeLine and reWalkPipeLine replay the timeline from Ready instead. The run length comes
 * from an expression measured in two phases, which also fixes the total length; the target view is
 * held weakly.
 */
package com.duowan.makefriends.animplayer.effect;

import android.util.Log;
import android.view.View;

import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.animplayer.common.MathHelper;
import com.duowan.makefriends.animplayer.effect.expr.ExprPrase;
import com.duowan.makefriends.animplayer.effect.expr.ExprPraseBase;
import com.duowan.makefriends.animplayer.effect.expr.ExprPraseEffectRunRoundMs;
import com.duowan.makefriends.animplayer.objectbuilder.ObjectNode;

import java.lang.ref.WeakReference;
import java.util.List;

/*
    动画
 */
public class Effect
        implements ExprPrase.onDefaultCallBack, ObjectNode {
    private static final String TAG = "Effect";
    public static final int EFFECTMS_NOT_SURE = -1;

    /**
     * Stages in timeline order: Ready before start, Waiting inside the start offset, RoundWaiting
     * or RoundRunning inside a round, EndAllRound after the last round but before mEffectMs, and
     * End at or past mEffectMs. UnKnow lasts until init runs, and onSnapshoot does nothing while
     * in it.
     */
    enum EffectState {
        UnKnow,
        Ready,
        Waiting,
        RoundWaiting,
        RoundRunning,
        EndAllRound,
        End,
    }

    public interface OnEffectInterpolationListener {
        /**
         * Ignores time and always returns the start value b, so an effect using it stays at its
         * from value.
         */
        OnEffectInterpolationListener empty = new OnEffectInterpolationListener() {
            @Override
            public float onEffectInterpolation(Effect effect, View v, float dt, float b, float c, float d) {
                return b;
            }
        };
        /*
            dt时间(0-d) b 开始数值 c变化的数量 d时长
         */
        float onEffectInterpolation(Effect effect, View v, float dt, float b, float c, float d);
    }

    /**
     * Gates every logDebug call made by the lifecycle hooks and by resetView.
     */
    protected boolean mIsDebug = false;
    /**
     * True only while snapshoot runs on this effect; isUpdateing also checks it on every ancestor.
     */
    protected boolean mUpdateing = false;

    /**
     * Open-round counter: roundStart increments it and roundEnd decrements it. It should only be 0
     * or 1, and any other value is logged as an unpaired call, but the call still goes ahead.
     */
    protected int mRoundStartEnd = 0;
    /**
     * Open-effect counter, kept the same way by effectStart and effectEnd;
     * onChangeEffectStateToEnd closes the effect only when this is 1.
     */
    protected int mEffectStartEnd = 0;
    protected String aName = "";
    /**
     * Total timeline length. At or past it, locationEffectStage reports End. It is changed only
     * through setEffectMs, so the end-line cache is rebuilt together with it.
     */
    protected int mEffectMs = 0;
    /**
     * Results of the last measurement, each -1 while unknown: run length of one round, total
     * length, and elapsed time re-derived from the current stage.
     */
    protected long mLastMeasureEffectRunRoundMs = -1;
    protected long mLastMeasureEffectMs = -1;
    protected long mLastMeasureCurDurationMs = -1;
    protected ExprPraseEffectRunRoundMs mExprEffectRunRoundMs = new ExprPraseEffectRunRoundMs(true,this);
    /**
     * Cached stage at exactly mEffectMs, located with forendline true. onChangeEffectStateToEnd
     * steps to it before closing, and the End branch of locationEffectStage copies its run
     * duration and repeat count.
     */
    protected EffectState mEndLineStage = EffectState.EndAllRound;
    protected int mEndLineStageRepeatCount = 0;
    protected int mEndLineRunDuration = 0;
    /**
     * Starts true, so the first setEffectMs builds the cache even when the length stays 0. Every
     * timing setter sets it again.
     */
    protected boolean mEndLineDirty = true;

    protected int mStartOffset_ms = 0;
    protected int mWaitRound_ms = 0;
    protected int mRunRound_ms = 0;
    /**
     * Negative counts passed to setRepeatCount become Integer.MAX_VALUE.
     */
    protected int mRepeatCount = 1;
    /**
     * From and to value expressions, both evaluated again on every onRunning.
     */
    protected ExprPraseBase mExprFrom = new ExprPraseBase(this);
    protected ExprPraseBase mExprTo = new ExprPraseBase(this);
    protected float mStart = 0;
    protected boolean mIgnoreOriStatus = false;
    private WeakReference<View> mView = new WeakReference<>(null);
    protected boolean mResetWhenEffectEnd = false;
    protected boolean mResetWhenEffectStart = false;
    protected EffectHelper.InterpolationType mInerpolationType = EffectHelper.InterpolationType.linear;
    protected EffectHelper.Ease mEase = EffectHelper.Ease.in;
    private boolean mRemoveWhenEnd = false;
    private boolean mStopWhenViewInvalid = true;
    private boolean mExtendsParentView = true;

    /**
     * Last value computed by onRunning, read through getCur.
     */
    protected float mCur = 0;
    /**
     * Listeners are never null: each setter replaces null with the empty callback, so the
     * lifecycle methods call them without checks.
     */
    protected ICallBackTemplate.IP1<Effect> mOnEffectStartListener = ICallBackTemplate.emptyCallBackP1;
    protected ICallBackTemplate.IP1<Effect> mOnEffectEndListener = ICallBackTemplate.emptyCallBackP1;
    protected ICallBackTemplate.IP1<Effect> mOnRoundEndListener = ICallBackTemplate.emptyCallBackP1;
    protected OnEffectInterpolationListener mOnInterpolationListener;
    /**
     * Null means this effect has no parent. A collected parent ends the parent-chain lookups in
     * isIgnoreOriStatus and isUpdateing.
     */
    protected WeakReference<Effect> mParent;
    ////内部机器记录
    //当前持续时间
    protected int mCurDurationMs = 0;
    //阶段支撑
    protected int mStageOffsetMs = 0;
    //第几轮（运行中或运行下轮等待中）
    protected int mCurRepeatCount = 0;
    //状态
    protected EffectState mEffectState = EffectState.UnKnow;
    //本轮运行时间
    protected int mCurRunningDurationMs = 0;
    //上一次呈递效果状态的数值
    protected int mLastRunningDurationMs = 0;
    /**
     * Copies of the current repeat count, run duration and stage, taken at the start of each
     * onSnapshoot so the transition can compare the old stage with the new one.
     */
    protected int mLastRepeatCount = 0;
    protected EffectState mLastEffectState = EffectState.UnKnow;
    protected int mWaitingMarginMs = 0;
    protected boolean mResetViewWhenOnRunning0=true;

    /**
     * Both value expressions start at 0. All three expressions ask this effect for their defaults
     * through getDefault.
     */
    public Effect() {
        mExprFrom.setExpr(0.0f);
        mExprFrom.setOnDefaultCallBack(this);
        mExprTo.setExpr(0.0f);
        mExprTo.setOnDefaultCallBack(this);
        mExprEffectRunRoundMs.setOnDefaultCallBack(this);
    }

    public int getEffectMs(){
        return mEffectMs;
    }

    /**
     * Rebuilds the end-line cache only when the length or a timing setting has changed. Example:
     * offset 100, wait 50, run 200 and repeat 3 give a length of 850. Locating 850 gives between
     * 750, and 750 / 250 = 3 rounds reached, so the cache holds EndAllRound with repeat count 3
     * and run duration 0.
     */
    protected void setEffectMs(int effectMs) {
        if (mEffectMs != effectMs) {
            mEndLineDirty = true;
            mEffectMs = effectMs;
        }
        if (mEndLineDirty) {
            mEndLineDirty = false;
            //计算结束时的状态
            locationEffectStage(mEffectMs, true, locationEffectStageBK.outParam);
            mEndLineStage = locationEffectStageBK.outParam.newEffectState;
            mEndLineRunDuration = locationEffectStageBK.outParam.newRunDuration;
            mEndLineStageRepeatCount = locationEffectStageBK.outParam.newRepeatCount;
        }
    }

    /**
     * Evaluates the run-length expression, where -1 means it cannot be resolved yet. When it is
     * known, the total length is (run + wait) * repeat + offset in long arithmetic, e.g. (200 +
     * 50) * 3 + 100 = 850. The elapsed time is then re-derived from the current stage using the
     * new run length.
     */
    public void measureEffectRunRoundMs(EffectContainer ec) {
        mLastMeasureEffectRunRoundMs=mExprEffectRunRoundMs.cal(ec);
        if (mLastMeasureEffectRunRoundMs != -1) {
            mLastMeasureEffectMs = (mLastMeasureEffectRunRoundMs + mWaitRound_ms) * mRepeatCount + mStartOffset_ms;

            mLastMeasureCurDurationMs=measureCurDurationMs(mLastMeasureEffectRunRoundMs);
        }

    }
    /**
     * First measuring phase. It clears earlier results so that a failed evaluation leaves -1, and
     * it adds this effect to unkwonlist so the caller can resolve it later.
     */
    protected void beginUpdateEffectRunRoundMs(EffectContainer ec,List<Effect> unkwonlist){
        mLastMeasureEffectMs=-1;
        mLastMeasureEffectRunRoundMs=-1;
        mLastMeasureCurDurationMs=-1;

        measureEffectRunRoundMs(ec);

        if(mLastMeasureEffectRunRoundMs==-1){
            unkwonlist.add(this);
        }
    }
    /**
     * Second measuring phase. Run length and total length are each capped by the parent's run
     * length and bounded to 0..Integer.MAX_VALUE before the int casts, so a repeat count of
     * Integer.MAX_VALUE cannot wrap. mRunRound_ms must be set before setEffectMs, because the
     * end-line cache reads it through getRoundMs.
     */
    protected void endUpdateEffectRunRoundMs(long parentEffectRunRoundMs) {

        mRunRound_ms =(int)MathHelper.between(0L,(long)Integer.MAX_VALUE, Math.min(parentEffectRunRoundMs,mLastMeasureEffectRunRoundMs));

        long noRepeatAndWaitMs=mLastMeasureEffectMs;
        setEffectMs((int)MathHelper.between(0L,(long)Integer.MAX_VALUE, Math.min(parentEffectRunRoundMs,noRepeatAndWaitMs)));
        // Carries the elapsed position over to the new timing, so the next snapshoot continues
        // from the same stage. A -1 here makes locationEffectStage report Ready.
        mCurDurationMs=(int)mLastMeasureCurDurationMs;
    }
    public long getLastMeasureEffectMs() {
        return mLastMeasureEffectMs;
    }
    public long getLastMeasureRunMs(){
        return mLastMeasureEffectRunRoundMs;
    }

    //当前已经运行到的毫秒数
    public long getLastMeasureCurDurationMs(){
        return mLastMeasureCurDurationMs;
    }
    /**
     * Returns -1 when either measurement is unknown and is never below 0 otherwise; e.g. run 200
     * and elapsed 150 give 50.
     */
    public long getLastMeasureRemainRunMs(){
        return (mLastMeasureEffectRunRoundMs==-1||mLastMeasureCurDurationMs==-1)?-1:Math.max(0,mLastMeasureEffectRunRoundMs-mLastMeasureCurDurationMs);
    }

    /**
     * One round is its wait followed by its run.
     */
    protected int getRoundMs() {
        return mRunRound_ms + mWaitRound_ms;
    }

    /**
     * Prefixes the message with the class name, the effect name if set, and the view class, plus
     * the resource name when the view has an id.
     */
    protected void logDebug(String text) {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName());
        if (!aName.isEmpty()) {
            sb.append(" name=");
            sb.append(aName);
        }
        {
            View v = getView();
            if (v != null) {
                sb.append(" view=");
                sb.append(v.getClass().getSimpleName());
                int id = v.getId();
                if (id != View.NO_ID) {
                    sb.append("[");
                    sb.append(v.getResources().getResourceName(id));
                    sb.append("]");
                }
            }
        }
        sb.append(" ");
        sb.append(text);
        Log.d(TAG, sb.toString());
    }

    /**
     * Same prefix as logDebug, but logged at error level whatever mIsDebug is.
     */
    protected void logError(String text) {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName());
        if (!aName.isEmpty()) {
            sb.append(" name=");
            sb.append(aName);
        }
        {
            View v = getView();
            if (v != null) {
                sb.append(" view=");
                sb.append(v.getClass().getSimpleName());
                int id = v.getId();
                if (id != View.NO_ID) {
                    sb.append("[");
                    sb.append(v.getResources().getResourceName(id));
                    sb.append("]");
                }
            }
        }
        sb.append(" ");
        sb.append(text);

        Log.e(TAG, sb.toString());
    }

    /**
     * Puts the timeline back to Ready at time 0, after which onSnapshoot starts reacting. It
     * leaves the pairing counters and the view alone; backReady resets the view before calling it.
     */
    protected void init() {
        mEffectState = EffectState.Ready;
        mLastEffectState = EffectState.Ready;
        mCurDurationMs = 0;
        mStageOffsetMs = 0;
        mCurRunningDurationMs = 0;
        mCurRepeatCount = 0;
        mLastRunningDurationMs = 0;
        mLastRepeatCount = 0;
        onInit();
    }

    protected void onInit() {
        if(mIsDebug)
            logDebug("onInit");
    }

    protected void resetViewEffectStart() {
        if (isResetWhenEffectStart())
            resetView(getView());
    }

    /**
     * The view reset runs before the hook and the listener, so both see the original state. The
     * counter is expected to be 0 on entry.
     */
    protected void effectStart() {
        resetViewEffectStart();
        if (mEffectStartEnd != 0)
            logError("call in effectStart():effectStart and effectEnd is not pair");
        mEffectStartEnd++;
        onEffectStart();
        mOnEffectStartListener.onCallBack(this);
    }

    protected void onEffectStart() {
        if(mIsDebug)
            logDebug("onEffectStart");
    }

    protected void resetViewEffectEnd() {
        if (isResetWhenEffectEnd())
            resetView(getView());
    }

    /**
     * Checks that no round is still open, then pairs with effectStart. The reset runs before
     * onEffectEnd and the end listener.
     */
    protected void effectEnd() {
        resetViewEffectEnd();
        if (mRoundStartEnd != 0)
            logError("call in effectEnd():roundStart and roundEnd is not pair");
        mEffectStartEnd--;
        if (mEffectStartEnd != 0)
            logError("call in effectEnd():effectStart and effectEnd is not pair");
        onEffectEnd();
        mOnEffectEndListener.onCallBack(this);
    }

    protected void onEffectEnd() {
        if(mIsDebug)
            logDebug("onEffectEnd");
    }

    /**
     * Opens round newRepeat, counted from 1. The counter is expected to be 0 on entry.
     */
    protected void roundStart(int newRepeat) {
        if (mRoundStartEnd != 0)
            logError("call in roundStart(): roundStart and roundEnd is not pair");
        mRoundStartEnd++;
        onRoundStart(newRepeat);
    }

    protected void onRoundStart(int newrepeat) {
        if(mIsDebug)
            logDebug("onRoundStart(newrepeat:" + newrepeat + ")");
    }

    /**
     * Closes round oldrepeat and notifies the round-end listener after the hook.
     */
    protected void roundEnd(int oldrepeat) {
        mRoundStartEnd--;
        if (mRoundStartEnd != 0)
            logError("call in roundEnd(): roundStart and roundEnd is not pair");
        onRoundEnd(oldrepeat);
        mOnRoundEndListener.onCallBack(this);
    }

    protected void onRoundEnd(int oldrepeat) {
        if(mIsDebug)
            logDebug("onRoundEnd(oldrepeat:" + oldrepeat + ")");
    }

    /**
     * duration is milliseconds into the current round, and runamount is the advance since the
     * previous call, used only in the log. From and to are evaluated again, then interpolated over
     * the full round with change to - from; e.g. from 10 to 30 passes b = 10, c = 20 and d = the
     * run length.
     */
    protected void onRunning(int duration, int runamount) {
        if(mIsDebug)
            logDebug("onRunning(runningDur:" + duration + ",delte:" + runamount + ")");

        duration = MathHelper.between(duration, mRunRound_ms, duration);
        final View v = getView();
        float from = mExprFrom.cal();
        float to = mExprTo.cal();
        float f = onInterpolation(v, duration, from, to - from, mRunRound_ms);
        mCur = f;
    }

    /**
     * Output record for locationEffectStage. outParam is one static instance shared by every
     * Effect, so each caller copies its fields straight after the call, before anything else can
     * locate a stage.
     */
    static protected class locationEffectStageBK {
        protected static locationEffectStageBK outParam = new locationEffectStageBK();
        public EffectState newEffectState;
        public int newRepeatCount;
        public int newStageOffsetMs;
        public int newRunDuration;
    }

    /*
       根据指定时间点 推算出当前的roundindex 阶段 阶段支撑等数据
       duration<0 返回初始状态
       duration=0 刚起始的状态
       duration>0 起始偏移+(等待时间+运行时间)*重复次数 结束状态

       结束是指 最后一次播放完成标识

        forendline：是否是锁线模式，为true时不判断整体动画时长
     */
    protected void locationEffectStage(int duration, boolean forendline, locationEffectStageBK out) {
        // Example with offset 100, wait 50, run 200 and repeat 3 (length 850). At 60: Waiting with
        // offset 60. At 420: between is 320, one round finished, 70 into round 2 and past the 50
        // wait, so RoundRunning with offset and run duration 20. At 900 with forendline false: End
        // with offset 50.
        EffectState newEffectState;
        int newStageOffsetMs = 0;
        int newRunDuration = mRunRound_ms;
        int newRepeatCount = 0;
        // The End check comes first and reads the end-line cache, so setEffectMs must already have
        // run for the current timing.
        if (forendline == false && duration >= mEffectMs) {
            newEffectState = EffectState.End;
            newRunDuration = mEndLineRunDuration;
            newRepeatCount = mEndLineStageRepeatCount;
            newStageOffsetMs = duration - mEffectMs;
        } else if (duration < 0) {
            newStageOffsetMs = 0;
            newEffectState = EffectState.Ready;
            newRunDuration = 0;

            newRepeatCount = 0;
        } else if (duration < mStartOffset_ms) {
            newEffectState = EffectState.Waiting;
            newStageOffsetMs = duration;
            newRunDuration = 0;
            newRepeatCount = 0;
        } else {
            int roundms = getRoundMs();
            // A zero round length or repeat count means there are no rounds; the guard also keeps
            // the division below from dividing by zero.
            if (roundms > 0 && mRepeatCount > 0) {
                int betweenDuration = duration - mStartOffset_ms;
                newRepeatCount = betweenDuration / roundms;
                // All rounds done: the offset is the time past the last round, still below
                // mEffectMs unless forendline is set.
                if (newRepeatCount >= mRepeatCount) {
                    newStageOffsetMs = betweenDuration - roundms * newRepeatCount;
                    newEffectState = EffectState.EndAllRound;
                    newRunDuration = 0;
                } else {
                    // Rounds are numbered from 1 while inside one, so repeat count 0 means no
                    // round has started yet.
                    newRepeatCount++;
                    betweenDuration = betweenDuration % roundms;
                    if (betweenDuration >= mWaitRound_ms) {
                        //运行中
                        newStageOffsetMs = betweenDuration - mWaitRound_ms;
                        newEffectState = EffectState.RoundRunning;

                        newRunDuration = newStageOffsetMs;
                    } else {
                        //等待中
                        newStageOffsetMs = betweenDuration;
                        newEffectState = EffectState.RoundWaiting;
                        newRunDuration = 0;
                    }
                }
            } else {
                // No rounds: everything after the offset counts as EndAllRound with repeat 0,
                // which transitions treat as having no round callbacks to play.
                newStageOffsetMs = duration - mStartOffset_ms;
                newEffectState = EffectState.EndAllRound;
                newRepeatCount = 0;
                newRunDuration = 0;
            }
        }

        // A null out computes the stage but discards it.
        if (out != null) {
            out.newStageOffsetMs = newStageOffsetMs;
            out.newEffectState = newEffectState;
            out.newRunDuration = newRunDuration;
            out.newRepeatCount = newRepeatCount;
        }
    }

    /**
     * Marks the update so isUpdateing reports true for this effect and its children, making
     * setWeakView defer view swaps. finally clears the flag even if a hook throws.
     */
    protected void snapshoot(int delta) {
        try {
            mUpdateing = true;
            onSnapshoot(delta);
        } finally {
            mUpdateing = false;
        }
    }

    /*
        将运行管线的状态运行 比较上次运行后的状态
        为顺利调整到目标状态
     */
    protected void onSnapshoot(int delta) {
        // Stays inert until init has moved the state out of UnKnow.
        if (mEffectState == EffectState.UnKnow)
            return;
        //更新持续时间
        int newDuration = mCurDurationMs + delta;
        if(mIsDebug)
            logDebug("onSnapshoot(" + delta + ") curdur:" + mCurDurationMs + "," + newDuration);

        //当前应该呈现的状态
        locationEffectStage(newDuration, false, locationEffectStageBK.outParam);

        // Current values move into the mLast fields before the new stage is stored. As a result,
        // onChangedEffectState gets both stages, and reWalkPipeLine, which reads the current
        // fields, replays to the new stage.
        mLastRunningDurationMs = mCurRunningDurationMs;
        mLastRepeatCount = mCurRepeatCount;
        mLastEffectState = mEffectState;

        mEffectState = locationEffectStageBK.outParam.newEffectState;
        mCurRunningDurationMs = locationEffectStageBK.outParam.newRunDuration;
        mCurRepeatCount = locationEffectStageBK.outParam.newRepeatCount;
        mStageOffsetMs = locationEffectStageBK.outParam.newStageOffsetMs;

        onChangedEffectState(mLastEffectState, mEffectState, mCurRepeatCount, mCurRunningDurationMs
                , mLastRepeatCount, mLastRunningDurationMs,
                mRunRound_ms, mRepeatCount);
    }

    /**
     * Restores the view first, then returns the timeline to Ready at time 0. The open round and
     * effect counters are left as they are.
     */
    public void backReady() {
        resetAllView();
        init();
    }

    /**
     * Rather than jumping straight to End, steps from the last stage to the cached end-line stage
     * through the normal transition table, so remaining rounds finish and onRunning reaches the
     * round end. It then closes whatever round and effect the counters still show as open.
     */
    protected void onChangeEffectStateToEnd(EffectState lastEffectState, int lastRepeatCount, int lastRunDuration, int repeatCount, int runRoundTimeMs) {
        int newRepeatCount = mEndLineStageRepeatCount;
        int newRunDuration = mEndLineRunDuration;
        EffectState newstage = mEndLineStage;

        // The end-line stage is located with forendline true, so End is not expected; returning
        // here leaves the round and the effect open.
        if (newstage == EffectState.End) {
            Log.e(TAG, "end line stage is end？？");
            return;
        }
        //已完结
        onChangedEffectState(lastEffectState, newstage, newRepeatCount, newRunDuration, lastRepeatCount, lastRunDuration,runRoundTimeMs,repeatCount);
        if (mRoundStartEnd == 1)
            roundEnd(lastRepeatCount);
        if (mEffectStartEnd == 1)
            effectEnd();
    }

    /**
     * Transition table keyed by old stage, then new stage. A forward move fires only the callbacks
     * in between; e.g. from round 1 at 150 to round 2 at 30 with run 200, it calls onRunning(200,
     * 50), roundEnd(1), roundStart(2), then onRunning(30, 30). A backward move closes what is open
     * and replays from Ready. Pairs without a case do nothing.
     */
    protected void onChangedEffectState(EffectState lastEffectState, EffectState newEffestState, int newRepeatCount, int newRunDuration, int lastRepeatCount, int lastRunDuration,int runRoundTimeMs,int repeatCount) {
        if(mIsDebug)
            logDebug("onChangedEffectState(" + lastEffectState + "," + newEffestState.toString() + ",repcount:" + lastRepeatCount + "," + newRepeatCount + ",runningms:" + lastRunDuration + "," + newRunDuration + ") runroundms:"+runRoundTimeMs + " repeat:" +mRepeatCount);

        switch (lastEffectState) {
            case Waiting:
                switch (newEffestState) {
                    case Waiting:
                        break;
                    case RoundWaiting:
                        //执行第一次轮次
                        roundStart(newRepeatCount);
                        break;
                    case RoundRunning:
                        //执行第一次轮次
                        roundStart(newRepeatCount);
                        onRunning(newRunDuration,newRunDuration-lastRunDuration);
                        break;
                    case EndAllRound:
                        //直接完成所有轮次
                        if(newRepeatCount>0) {
                            roundStart(newRepeatCount);
                            onRunning(runRoundTimeMs,runRoundTimeMs);
                            roundEnd(newRepeatCount);
                        }
                        break;
                    case End:
                        onChangeEffectStateToEnd(lastEffectState, lastRepeatCount, lastRunDuration,repeatCount, runRoundTimeMs);
                        break;
                }
                break;
            case RoundWaiting:
                switch (newEffestState) {
                    // Time moved back into the start offset. The open round is finished and
                    // closed, then the effect is ended and started again so listeners see a fresh
                    // start.
                    case Waiting:
                        //补充以前运行的结束运行
                        onRunning(runRoundTimeMs,runRoundTimeMs-lastRunDuration);

                        roundEnd(lastRepeatCount);

                        effectEnd();
                        effectStart();
                        break;
                    case RoundWaiting:
                        // Reaching a later round finishes the old one and opens the new one. The
                        // same count means the wait goes on with nothing to fire.
                        if (lastRepeatCount < newRepeatCount) {
                            //结束一轮运行
                            onRunning(runRoundTimeMs,runRoundTimeMs-lastRunDuration);

                            roundEnd(lastRepeatCount);

                            //开始一轮执行
                            roundStart(newRepeatCount);
                        } else {
                            if (lastRepeatCount > newRepeatCount) {
                                //需要回退到最顶端效果 重新调到当前效果状态
                                breakOfPipeLine(lastEffectState, lastRepeatCount);
                                reWalkPipeLine();
                            }
                        }
                        break;
                    case RoundRunning:
                        if (lastRepeatCount < newRepeatCount) {
                            //结束一轮运行
                            onRunning(runRoundTimeMs,runRoundTimeMs-lastRunDuration);

                            roundEnd(lastRepeatCount);

                            //开始一轮执行
                            roundStart(newRepeatCount);

                            //继续一轮运行
                            onRunning(newRunDuration,newRunDuration);
                        } else {
                            if (lastRepeatCount > newRepeatCount) {
                                //需要回退到最顶端效果 重新调到当前效果状态
                                breakOfPipeLine(lastEffectState, lastRepeatCount);
                                reWalkPipeLine();
                            } else {
                                // 推进本轮
                                onRunning(newRunDuration,newRunDuration-lastRunDuration);
                            }
                        }
                        break;
                    case EndAllRound:
                        // Finishes the current round. If the count changed, the last round is also
                        // played whole in one step, and rounds in between get no callbacks; e.g.
                        // jumping from round 1 to EndAllRound with 3 rounds skips round 2.
                        if (lastRepeatCount != newRepeatCount) {
                            //可能本次调用跨越了多轮次
                            //结束一轮运行
                            onRunning(runRoundTimeMs,runRoundTimeMs-lastRunDuration);
                            roundEnd(lastRepeatCount);
                            //开始一轮执行
                            roundStart(newRepeatCount);
                            //结束一轮运行
                            onRunning(runRoundTimeMs, runRoundTimeMs);

                            roundEnd(newRepeatCount);
                        } else {
                            //结束一轮运行
                            onRunning(runRoundTimeMs, runRoundTimeMs - lastRunDuration);
                            //结束本轮运行
                            roundEnd(newRepeatCount);
                        }
                        break;
                    case End:
                        onChangeEffectStateToEnd(lastEffectState, lastRepeatCount, lastRunDuration, repeatCount,runRoundTimeMs);
                        break;
                }
                break;
            case RoundRunning:
                switch (newEffestState) {
                    case Waiting:
                        //补充以前运行的结束运行
                        onRunning(runRoundTimeMs,runRoundTimeMs-lastRunDuration);

                        roundEnd(lastRepeatCount);

                        effectEnd();
                        effectStart();
                        break;
                    case RoundWaiting:
                        // An equal count here also replays, since time moved back from the run to
                        // the wait of the same round.
                        if (lastRepeatCount < newRepeatCount) {
                            //结束一轮运行
                            onRunning(runRoundTimeMs,runRoundTimeMs-lastRunDuration);

                            roundEnd(lastRepeatCount);

                            //开始一轮执行
                            roundStart(newRepeatCount);
                        } else {
                            //需要回退到最顶端效果 重新调到当前效果状态
                            breakOfPipeLine(lastEffectState, lastRepeatCount);
                            reWalkPipeLine();
                        }
                        break;
                    case RoundRunning:
                        if (lastRepeatCount < newRepeatCount) {
                            //结束一轮运行
                            onRunning(runRoundTimeMs,runRoundTimeMs-lastRunDuration);

                            roundEnd(lastRepeatCount);

                            //开始一轮执行
                            roundStart(newRepeatCount);

                            //继续一轮运行
                            onRunning(newRunDuration,newRunDuration);
                        } else {
                            // A lower count means time moved back across rounds, so it closes and
                            // replays. An equal count just advances the current round by the
                            // difference.
                            if (lastRepeatCount > newRepeatCount) {
                                //逻辑错误…… 需要回退到最顶端效果 重新调到当前效果状态
                                breakOfPipeLine(lastEffectState, lastRepeatCount);
                                reWalkPipeLine();
                            } else {
                                // 推进本轮
                                onRunning(newRunDuration,newRunDuration-lastRunDuration);
                            }
                        }
                        break;
                    case EndAllRound:
                        if (lastRepeatCount != newRepeatCount) {
                            //可能本次调用跨越了多轮次
                            //结束一轮运行
                            onRunning(runRoundTimeMs,runRoundTimeMs-lastRunDuration);
                            roundEnd(lastRepeatCount);
                            //开始一轮执行
                            roundStart(newRepeatCount);
                            //结束一轮运行
                            onRunning(runRoundTimeMs, runRoundTimeMs);

                            roundEnd(newRepeatCount);
                        } else {
                            //结束一轮运行
                            onRunning(runRoundTimeMs, runRoundTimeMs - lastRunDuration);
                            //结束本轮运行
                            roundEnd(newRepeatCount);
                        }
                        break;
                    case End:
                        onChangeEffectStateToEnd(lastEffectState, lastRepeatCount, lastRunDuration, repeatCount,runRoundTimeMs);
                        break;
                }
                break;
            // From EndAllRound, any earlier stage needs a full replay. EndAllRound itself has no
            // case, so moving within the tail after the last round fires nothing.
            case EndAllRound:
                switch (newEffestState) {
                    case Waiting:
                    case RoundWaiting:
                    case RoundRunning:
                        breakOfPipeLine(lastEffectState, lastRepeatCount);
                        reWalkPipeLine();
                        break;
                    case End:
                        onChangeEffectStateToEnd(lastEffectState, lastRepeatCount, lastRunDuration,repeatCount, runRoundTimeMs);
                        break;
                }
                break;
            // First transition after init; lastRunDuration is 0 here, so the first onRunning
            // reports the whole run duration as its advance.
            case Ready:
                switch (newEffestState) {
                    case Ready:
                        break;
                    case Waiting:
                        effectStart();
                        break;
                    case RoundWaiting:
                        effectStart();
                        roundStart(newRepeatCount);
                        break;
                    case RoundRunning:
                        effectStart();
                        roundStart(newRepeatCount);
                        onRunning(newRunDuration,newRunDuration-lastRunDuration);
                        break;
                    case EndAllRound:
                        effectStart();
                        // Repeat count 0 means no rounds were configured, so only the effect
                        // starts.
                        if(newRepeatCount>0){
                            roundStart(newRepeatCount);
                            onRunning(runRoundTimeMs, runRoundTimeMs);
                            roundEnd(newRepeatCount);
                        }
                        break;
                    case End:
                        onChangeEffectStateToEnd(lastEffectState, lastRepeatCount, lastRunDuration,repeatCount, runRoundTimeMs);
                        break;
                }
                break;
            // Leaving End for an earlier stage replays from Ready. End to Ready has no case;
            // backReady is the way to rewind fully.
            case End:
                switch (newEffestState) {
                    case Waiting:
                    case RoundWaiting:
                    case RoundRunning:
                    case EndAllRound:
                        breakOfPipeLine(lastEffectState, lastRepeatCount);
                        reWalkPipeLine();
                        break;
                }
                break;
        }
    }

    /**
     * Declares no attribute types, creates no child nodes and ignores added ones; configuration
     * arrives through setAttribute.
     */
    @Override
    public Class getAttributeValueType(String name) {
        return null;
    }

    @Override
    public Object getAttributeValueInstance(String name) {
        return null;
    }

    @Override
    public void addNode(ObjectNode node) {

    }

    @Override
    public ObjectNode createChildNode(String name) {
        return null;
    }

    /**
     * Closes whatever the current stage has open, used before swapping the view.
     */
    protected void breakOfPipeLine() {
        breakOfPipeLine(mEffectState, mCurRepeatCount);
    }

    /**
     * Undoes the open brackets for the given stage. A round is open only in RoundWaiting and
     * RoundRunning. Ready and End have nothing open, because End is reached after effectEnd.
     */
    protected void breakOfPipeLine(EffectState oldEffectState, int oldRepeatCount) {
        switch (oldEffectState) {
            case Waiting:
                effectEnd();
                break;
            case RoundWaiting:
            case RoundRunning:
                roundEnd(oldRepeatCount);
                effectEnd();
                break;
            case EndAllRound:
                effectEnd();
                break;
        }
    }

    /*
         从ready状态到当前状态的过程一次性遍历完毕 企图去模拟正常效果进行的动画完成效果引起的状态变化
         用于解决类似向后拨动进度条后 不丢失之前状态
     */
    protected void reWalkPipeLine() {
        // Restores the view to its saved state, then replays from Ready to the current stage, so a
        // rewound timeline leaves the view as continuous playback would.
        resetAllView();//重置view到初始状态
        reWalkPipeLine(mEffectState, mCurRepeatCount, mCurRunningDurationMs, mRunRound_ms);
    }

    /**
     * In RoundWaiting, only the directly previous round is replayed whole; e.g. waiting in round 3
     * plays round 2 and opens round 3, and round 1 gets no callbacks. End and EndAllRound replay
     * the last round and close the effect, leaving both counters at 0.
     */
    private void reWalkPipeLine(EffectState curEffectState, int curRepeatCount, int curRunningDuration, int runRoundMs) {
        switch (curEffectState) {
            case Ready:
                break;
            case Waiting:
                effectStart();
                break;
            case RoundWaiting:
                effectStart();
                if (curRepeatCount > 1) {
                    //需要前次轮次完成运行
                    roundStart(curRepeatCount - 1);

                    onRunning(runRoundMs,runRoundMs);

                    roundEnd(curRepeatCount - 1);
                }
                //准备本轮的执行
                roundStart(curRepeatCount);
                break;
            case RoundRunning:
                effectStart();

                roundStart(curRepeatCount);
                onRunning(curRunningDuration,curRunningDuration);
                break;
            case End:
            case EndAllRound:
                effectStart();
                if(curRepeatCount>0) {
                    roundStart(curRepeatCount);
                    onRunning(runRoundMs, runRoundMs);
                    roundEnd(curRepeatCount);
                }
                effectEnd();
                break;
        }
    }

    /**
     * Default for the run-length expression: the current run length.
     */
    public long praseEffectRunRoundMsExpr_WrapContent() {
        return mRunRound_ms;
    }

    /**
     * Adopts an inherited view without breaking or replaying the timeline. It does nothing when
     * this effect does not take its parent's view or already has it; bk saves the new view's
     * original state first.
     */
    protected void setp1SetWeakView(View v, boolean bk) {
        if(isExtendsParentView()==false||v==getView())
            return;

        if (bk)
            saveView(v);
        mView = new WeakReference<>(v);
    }

    public void setWeakView(View v) {
        setWeakView(v, true,true);
    }
    /**
     * While this effect or any ancestor is inside snapshoot, the swap is queued on TimeGear to run
     * after the update, so callbacks already running keep the view they started with.
     */
    public void setWeakView(View v,boolean needbreak,boolean passcur){
        if(isUpdateing()){
            TimeGear.getInstance().runAfterUpdate(new Runnable() {
                @Override
                public void run() {
                    setWeakView_(v,needbreak,passcur);
                }
            });
        }
        else{
            setWeakView_(v,needbreak,passcur);
        }
    }
    /**
     * needbreak closes the round and effect on the old view. The new view's original state is
     * saved before passcur resets it and replays to the current stage, so later resets return to
     * that saved state.
     */
    protected void setWeakView_(View v,boolean needbreak, boolean passcur) {
        if (v == getView()) return;

        if(needbreak) {
            breakOfPipeLine();
        }

        mView = new WeakReference<>(v);

        saveView(v);

        if(passcur){
            reWalkPipeLine();
        }
    }

    /**
     * Skipped when this effect or any ancestor ignores original status; resetView follows the same
     * rule.
     */
    protected void saveView(View v) {
        if (isIgnoreOriStatus() == false)
            onSaveView(v);
    }

    protected void onSaveView(View v) {
        //任何视图都应该先保存自己的原始状态
    }

    protected void resetView(View v) {
        if (isIgnoreOriStatus() == false) {
            if(mIsDebug)
                logDebug("resetView");
            onResetView(v);
        }
    }

    ;

    protected void onResetView(View v) {
    }

    ;

    protected void resetAllView() {
        View v = getView();
        resetView(v);
    }

    /**
     * A set listener replaces the built-in curve entirely, ignoring mInerpolationType and mEase.
     */
    protected float onInterpolation(View v, float dt, float b, float c, float d) {
        return mOnInterpolationListener != null ? mOnInterpolationListener.onEffectInterpolation(this, v, dt, b, c, d) : EffectHelper.interpolation(mInerpolationType, mEase, dt, b, c, d);
    }

    public void setOnEffectStartListener(ICallBackTemplate.IP1<Effect> l) {
        mOnEffectStartListener = l == null ? ICallBackTemplate.emptyCallBackP1 : l;
    }

    public void setOnEffectEndListener(ICallBackTemplate.IP1<Effect> l) {
        mOnEffectEndListener = l == null ? ICallBackTemplate.emptyCallBackP1 : l;
    }

    public void setOnRoundEndListener(ICallBackTemplate.IP1<Effect> l) {
        mOnRoundEndListener = l == null ? ICallBackTemplate.emptyCallBackP1 : l;
    }


    /**
     * Callers are matched by identity. The from and to expressions get 0 as their default.
     */
    @Override
    public float getDefault(ExprPrase caller) {
        float def = 0;
        if(caller==mExprEffectRunRoundMs){
            def = praseEffectRunRoundMsExpr_WrapContent();
        }
        else if(caller==mExprTo){
        }
        else if(caller==mExprFrom){

        }
        return def;
    }

    /**
     * Non-string values and unknown names are ignored. The number and boolean parsers get the
     * current value as their fallback. "duration" only replaces the run-length expression, so it
     * takes effect at the next measurement.
     */
    @Override
    public void setAttribute(String name, Object value) {
        if (value instanceof String) {
            String vstore = (String) value;
            if (name.equals("startoffset")) {
                setStartOffset_ms(MathHelper.getInteger(vstore, mStartOffset_ms));
            } else if (name.equals("duration")) {
                setRunRound_ms(vstore);
            } else if (name.equals("repetcount")) {
                setRepeatCount(MathHelper.getInteger(vstore, mRepeatCount));
            } else if (name.equals("name")) {
                setName(vstore);
            } else if (name.equals("from")) {
                setFrom(vstore);
            } else if (name.equals("to")) {
                setTo(vstore);
            } else if (name.equals("resetwheneffectend")) {
                setResetWhenEffectEnd(MathHelper.getBoolean(vstore, mResetWhenEffectEnd));
            } else if (name.equals("resetwheneffectstart")) {
                setResetWhenEffectStart(MathHelper.getBoolean(vstore, mResetWhenEffectStart));
            } else if (name.equals("ignoreori")) {
                setIgnoreOriStatus(MathHelper.getBoolean(vstore, mIgnoreOriStatus));
            } else if (name.equals("inter")) {
                setInerpolationType(vstore);
            } else if (name.equals("ease")) {
                setEase(vstore);
            } else if (name.equals("removewhenend")) {
                setRemoveWhenEnd(MathHelper.getBoolean(vstore, mRemoveWhenEnd));
            } else if (name.equals("debug")) {
                setDebug(MathHelper.getBoolean(vstore, mIsDebug));
            } else if (name.equals("stopwhenviewinvalid")) {
                setStopWhenViewInvalid(MathHelper.getBoolean(vstore, mStopWhenViewInvalid));
            }else if (name.equals("extendsparentview")) {
                setExtendsParentView(MathHelper.getBoolean(vstore, mExtendsParentView));
            }
        }
    }

    public void setDebug(boolean mIsDebug) {
        this.mIsDebug = mIsDebug;
    }

    /**
     * Changing the offset marks the end-line cache stale; mEffectMs itself moves only at the next
     * measurement.
     */
    public void setStartOffset_ms(int offset) {
        if (mStartOffset_ms != offset) {
            mStartOffset_ms = offset;
            mEndLineDirty = true;
        }
    }

    public int getStartOffset_ms() {
        return mStartOffset_ms;
    }

    /**
     * Same invalidation rule as the start offset, for the wait before each round's run.
     */
    public void setWaitRound_ms(int offset) {
        if (mWaitRound_ms != offset) {
            mWaitRound_ms = offset;
            mEndLineDirty = true;
        }
    }

    public int getWaitRound_ms() {
        return mWaitRound_ms;
    }
    /**
     * Stores the expression only; mRunRound_ms changes at the next endUpdateEffectRunRoundMs.
     */
    public void setRunRound_ms(final String duration) {
        mExprEffectRunRoundMs.setExpr(duration);
    }

    public void setRunRound_ms(int duration) {
        mExprEffectRunRoundMs.setExpr(duration);
    }

    public int getRunRound_ms() {
        return mRunRound_ms;
    }

    /**
     * A negative count means repeat without practical end. The long arithmetic and clamping in
     * measurement keep Integer.MAX_VALUE rounds from wrapping the total length.
     */
    public void setRepeatCount(int count) {
        if (count < 0)
            count = Integer.MAX_VALUE;
        if (mRepeatCount != count) {
            mRepeatCount = count;
            mEndLineDirty = true;
        }
    }
    public void setResetViewWhenOnRunning0(boolean b){
        mResetViewWhenOnRunning0=b;
    }

    public boolean isExtendsParentView() {
        return mExtendsParentView;
    }

    public void setExtendsParentView(boolean extendsParentView) {
        mExtendsParentView = extendsParentView;
    }

    public View getView() {
        return EffectHelper.getValidView(mView);
    }

    public void start() {
        TimeGear.getInstance().addEffect(this,true);
    }

    public void stop() {
        TimeGear.getInstance().removeEffect(this);
    }

    /**
     * Removing before adding makes TimeGear register the effect afresh.
     */
    public void restart() {
        stop();
        start();
    }

    public boolean isEnd() {
        return mEffectState == EffectState.End;
    }

    /**
     * True from Ready through EndAllRound, i.e. once init has run and before End is reached.
     */
    public boolean isRunning() {
        return mEffectState != EffectState.End && mEffectState != EffectState.UnKnow;
    }

    /**
     * Inverse of locationEffectStage, rebuilding elapsed time from the stored stage. e.g.
     * RoundRunning in round 2 with stage offset 20, wait 50, rrm 200 and start offset 100 gives
     * 250 + 20 + 100 + 50 = 420. rrm replaces the stored run length in the finished-round
     * products. Ready and UnKnow give 0.
     */
    protected long measureCurDurationMs(long rrm){
        long result=0;
        switch(mEffectState){
            case Waiting:
                result=mStageOffsetMs;
                break;
            case RoundWaiting:
                if(mCurRepeatCount>0){
                    result=(mCurRepeatCount-1)*(mWaitRound_ms+rrm);
                }
                result+=Math.min(mStageOffsetMs,mWaitRound_ms);
                result+=mStartOffset_ms;
                break;
            case RoundRunning:
                if(mCurRepeatCount>0){
                    result=(mCurRepeatCount-1)*(mWaitRound_ms+rrm);
                }
                result+=Math.min(mStageOffsetMs,mRunRound_ms);
                result+=mStartOffset_ms;
                result+=mWaitRound_ms;
                break;
            case EndAllRound:
            case End:
                if(mCurRepeatCount>0){
                    result=(mCurRepeatCount)*(mWaitRound_ms+rrm);
                }
                result+=(long)mStageOffsetMs;
                result+=mStartOffset_ms;
                break;
        }
        return result;
    }
    public int getCurDurationMs() {
        return mCurDurationMs;
    }

    public boolean isResetWhenEffectEnd() {
        return mResetWhenEffectEnd;
    }

    public void setResetWhenEffectEnd(boolean bool) {
        mResetWhenEffectEnd = bool;
    }

    public boolean isResetWhenEffectStart() {
        return mResetWhenEffectStart;
    }

    public void setResetWhenEffectStart(boolean mResetWhenEffectStart) {
        this.mResetWhenEffectStart = mResetWhenEffectStart;
    }

    /**
     * True when this effect or any reachable ancestor has the flag; a collected parent ends the
     * search with false.
     */
    public boolean isIgnoreOriStatus() {
        if (mIgnoreOriStatus)
            return true;
        else {
            if (mParent == null)
                return false;
            Effect e = mParent.get();
            if (e == null)
                return false;
            return e.isIgnoreOriStatus();
        }
    }

    public void setIgnoreOriStatus(boolean mIgnoreOriStatus) {
        this.mIgnoreOriStatus = mIgnoreOriStatus;
    }

    public void setName(String name) {
        aName = name;
    }

    public String getName() {
        return aName;
    }

    public float getCur() {
        return mCur;
    }

    public void setTo(String to) {
        mExprTo.setExpr(to);
    }

    public void setTo(float to) {
        mExprTo.setExpr(to);
    }

    public void setTo(ExprPraseBase.IExprAgent agent) {
        mExprTo.setExprAgent(agent);
    }

    public void setFrom(float from) {
        mExprFrom.setExpr(from);
    }

    public void setFrom(String from) {
        mExprFrom.setExpr(from);
    }

    public float calFrom() {
        return mExprFrom.cal();
    }

    public void setRemoveWhenEnd(boolean mRemoveWhenEnd) {
        this.mRemoveWhenEnd = mRemoveWhenEnd;
    }

    public boolean isRemoveWhenEnd() {
        return mRemoveWhenEnd;
    }

    public void setStopWhenViewInvalid(boolean mStopWhenViewInvalid) {
        this.mStopWhenViewInvalid = mStopWhenViewInvalid;
    }

    public boolean isStopWhenViewInvalid() {
        return mStopWhenViewInvalid;
    }

    /**
     * Matches only this effect, by identity.
     */
    public boolean findEffect(Effect e, boolean releasesearch) {
        return this == e;
    }

    /**
     * Matches only this effect, by exact name; otherwise null.
     */
    public Effect findEffect(String name, boolean releasesearch) {
        return getName().equals(name) ? this : null;
    }

    public void setInerpolationType(EffectHelper.InterpolationType mInerpolateType) {
        this.mInerpolationType = mInerpolateType;
    }

    /**
     * valueOf needs the exact constant name. An unknown name or null throws, is printed, and
     * leaves the previous type in place.
     */
    public void setInerpolationType(String str) {
        try {
            setInerpolationType(EffectHelper.InterpolationType.valueOf(str));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEase(EffectHelper.Ease mEase) {
        this.mEase = mEase;
    }

    /**
     * Same parsing rule as the interpolation type: on a bad name the previous ease stays.
     */
    public void setEase(String str) {
        try {
            setEase(EffectHelper.Ease.valueOf(str));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Held weakly, so parent-chain lookups stop where a parent has been collected.
     */
    protected void setParentEffect(Effect e) {
        mParent = new WeakReference<>(e);
    }

    /**
     * True when this effect or any reachable ancestor is inside snapshoot.
     */
    protected boolean isUpdateing() {
        if (mUpdateing)
            return true;
        else {
            if (mParent == null)
                return false;
            Effect e = mParent.get();
            if (e == null)
                return false;
            return e.isUpdateing();
        }
    }

    /**
     * Returns the highest ancestor still reachable. It returns null only when the direct parent
     * has been collected; a collected ancestor further up makes the last reachable one the root.
     */
    protected Effect getRootEffect() {
        if (mParent == null)
            return this;
        Effect r = mParent.get();
        if (r == null)
            return null;
        Effect p = r.getRootEffect();
        return p == null ? r : p;
    }
}
