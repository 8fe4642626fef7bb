/*
 * Rotates the attached view about its Z axis from mFrom toward mTo, taking each frame's angle from
 * onInterpolation over the elapsed effect time. Each pivot comes from an anchor listener when one
 * is set, otherwise from a fraction of the view's size. The starting rotation is saved on attach
 * so it can be restored on end or when the view is replaced. A view attached mid-run is given the
 * current angle.
 */
package com.duowan.makefriends.animplayer.effect;

import android.view.View;

import com.duowan.makefriends.animplayer.common.MathHelper;

public class EffectRotation extends Effect {

    /**
     * Pivot as a fraction of the view's width or height. Null leaves the view's own pivot
     * untouched.
     */
    protected Float	mPivotX;
    protected Float	mPivotY;
    protected OnEffectAnchorListener mOnAnchorListenerY;

    @Override
    public void onGoing(int repetCount) {
        super.onGoing(repetCount);
        // Each repetition starts at mFrom, so a view attached before the first update gets the
        // start angle.
        mCur = mFrom;
    }

    @Override
    protected void onEnd(int repetCount) {
        super.onEnd(repetCount);
        if (isResetStart()) {
            resetView(getView());
        }
    }

    @Override
    public void onUpdate(int durationMs) {
        View v = getView();
        super.onUpdate(durationMs);
        mCur = onInterpolation(v, mCurDurationMs, mFrom, (mTo - mFrom), mDuration_ms);

        // A listener set through "onAnchorX" is called every frame in place of applying mPivotX.
        if (mOnAnchorListener != null) {
            mOnAnchorListener.onEffectAnchor(this, v, mCurDurationMs, mFrom, mTo - mFrom, mDuration_ms);
        } else if (mPivotX != null && v != null) {
            // Example: with mPivotX 0.5 and a 200-pixel-wide view, the pivot is 100.
            float pivotX = v.getWidth() * mPivotX;
            v.setPivotX(pivotX);
        }
        if (mOnAnchorListenerY != null) {
            mOnAnchorListenerY.onEffectAnchor(this, v, mCurDurationMs, mFrom,
                    mTo - mFrom, mDuration_ms);
        } else if (mPivotY != null && v != null) {
            float pivotY = v.getHeight() * mPivotY;
            v.setPivotY(pivotY);
        }
        if (v != null) {
            v.setRotation(mCur);
        }
    }

    public void setPivotX(float pivotX) {
        this.mPivotX = pivotX;
    }

    public void setPivotY(float pivotY) {
        this.mPivotY = pivotY;
    }

    @Override
    public Class getAttributeValueType(String name) {
        if (name.equals("onAnchorX")) {
            return OnEffectAnchorListener.class;
        } else if (name.equals("onAnchorY")) {
            return OnEffectAnchorListener.class;
        }
        return super.getAttributeValueType(name);
    }

    @Override
    public Object getAttributeValueInstance(String name) {
        if (name.equals("onAnchorX")) {
            // Returns the empty listener as the placeholder value for both anchor attributes.
            return OnEffectAnchorListener.Empty.instance;
        } else if (name.equals("onAnchorY")) {
            return OnEffectAnchorListener.Empty.instance;
        }
        return super.getAttributeValueInstance(name);
    }

    @Override
    public void setAttribute(String name, Object objvalue) {
        if (objvalue instanceof String) {
            String value = (String) objvalue;
            if (name.equals("pivotx")) {
                // The string is parsed with 0.5, the view's centre, passed as the fallback
                // argument.
                setPivotX(MathHelper.getFloat(value, 0.5f));
                return;
            } else if (name.equals("pivoty")) {
                setPivotY(MathHelper.getFloat(value, 0.5f));
                return;
            }
        } else if (objvalue instanceof OnEffectAnchorListener) {
            if (name.equals("onAnchorX")) {
                // The X anchor is stored through the inherited setter, which is the
                // mOnAnchorListener read in onUpdate.
                setOnAnchorListener((OnEffectAnchorListener) objvalue);
                return;
            } else if (name.equals("onAnchorY")) {
                setOnAnchorListenerY((OnEffectAnchorListener) objvalue);
                return;
            }
        }

        super.setAttribute(name, objvalue);
    }

    @Override
    public void setWeakView(View view) {
        View old = getView();
        if (view == old) {
            return;
        }
        if (old != null) {
            if (isResetStart()) {
                resetView(old);
            }
        }

        if (view != null) {
            saveView(view);
            // A view attached mid-run or after the end takes the current angle rather than keeping
            // its own.
            if (mEffectState == EffectState.Going
                    || mEffectState == EffectState.End) {
                restoreView(view);
            }
        }

        super.setWeakView(view);
    }

    public void setOnAnchorListenerY(OnEffectAnchorListener onAnchorListenerY) {
        this.mOnAnchorListenerY = onAnchorListenerY;
    }

    @Override
    protected void saveView(View v) {
        if (v != null) {
            // The view's own rotation when attached. resetView puts it back when resetStart is
            // set.
            mStart = v.getRotation();
        }
    }

    @Override
    protected void resetView(View v) {
        if (v != null) {
            v.setRotation(mStart);
        }
    }

    @Override
    protected void restoreView(View v) {
        if (v != null) {
            v.setRotation(mCur);
        }
    }


}
