/*
 * Holds one slow main-looper message: its message id, target, callback, wall time and CPU time in
 * ms.
 */
package com.yy.mobile.stuckminor.base;

/**
 * One slow main-looper message: its what, target handler, callback, and the wall and CPU time it took (ms).
 */
public class MsgInfo {

    /**
     * toString prints this value under the label what.
     */
    private String mMsgId;
    private String mTarget;
    private String mCallback;
    private long mRealCost;
    private long mCpuCost;

    public String getMsgId() {
        return mMsgId;
    }

    public void setMsgId(String msgId) {
        mMsgId = msgId;
    }

    public String getTarget() {
        return mTarget;
    }

    public void setTarget(String target) {
        mTarget = target;
    }

    public String getCallback() {
        return mCallback;
    }

    /**
     * The setter is spelled setCallBack, unlike the getter getCallback.
     */
    public void setCallBack(String callback) {
        mCallback = callback;
    }

    /**
     * Returns the wall time set through setRealCost; the name differs from the field's.
     */
    public long getCostTime() {
        return mRealCost;
    }

    public void setRealCost(long realCost) {
        mRealCost = realCost;
    }

    /**
     * Returns the value set through setCpuCost.
     */
    public long getCpuTime() {
        return mCpuCost;
    }

    public void setCpuCost(long cpuCost) {
        mCpuCost = cpuCost;
    }

    @Override
    public String toString() {
        return "MsgInfo{what=" + mMsgId + ", target=" + mTarget + ", callback=" + mCallback
                + ", realCost=" + mRealCost + ", cpuCost=" + mCpuCost + "}";
    }
}
