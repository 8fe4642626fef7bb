/*
 * Tilts the attached view about its horizontal axis with setRotationX, interpolating from mFrom
 * toward mTo over the effect's elapsed time. For each pivot, an anchor listener wins when present;
 * otherwise a stored fraction of the view's size is applied. The original X rotation is captured
 * on attach, put back on end or replacement when resetStart is set, and a view attached while
 * running receives the current angle.
 */
package com.duowan.makefriends.animplayer.effect;

import android.view.View;

import com.duowan.makefriends.animplayer.common.MathHelper;

public class EffectRotationX extends Effect {

    /**
     * Nullable fractions of width and height. Null means the pivot is never written.
     */
    protected Float				mPivotX;
    protected Float				mPivotY;
    protected OnEffectAnchorListener mOnAnchorListenerY;

    @Override
    public void onGoing(int repetCount) {
        super.onGoing(repetCount);
        // Resetting to mFrom when a repetition starts gives restoreView a valid angle before the
        // first update.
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
        // mCurDurationMs is the absolute position the manager set before this call. durationMs is
        // only the frame step.
        mCur = onInterpolation(v, mCurDurationMs, mFrom,
                (mTo - mFrom), mDuration_ms);
        if (mOnAnchorListener != null) {
            mOnAnchorListener.onEffectAnchor(this, v, mCurDurationMs, mFrom,
                    mTo - mFrom, mDuration_ms);
        } else if (mPivotX != null) {
            if (v != null) {
                // Example: a fraction of 0.25 on a 400-pixel-wide view puts the pivot at 100.
                float pivotX = v.getWidth() * mPivotX;
                v.setPivotX(pivotX);
            }
        }
        if (mOnAnchorListenerY != null) {
            // The Y listener, set through "onAnchorY", replaces the mPivotY computation for that
            // frame.
            mOnAnchorListenerY.onEffectAnchor(this, v, mCurDurationMs, mFrom,
                    mTo - mFrom, mDuration_ms);
        } else if (mPivotY != null) {
            if (v != null) {
                float pivotY = v.getHeight() * mPivotY;
                v.setPivotY(pivotY);
            }
        }
        if (v != null) {
            v.setRotationX(mCur);
        }
    }

    public void setPivotX(float pivotX) {
        this.mPivotX = pivotX;
    }

    public void setPivotY(float pivotY) {
        this.mPivotY = pivotY;
    }

    public void setOnAnchorListenerY(OnEffectAnchorListener onAnchorListenerY) {
        this.mOnAnchorListenerY = onAnchorListenerY;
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
            // Placeholder instance offered for both anchor attributes, alongside the listener type
            // reported above.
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
                // "pivotx" and "pivoty" strings are parsed with 0.5 given as the fallback
                // argument.
                setPivotX(MathHelper.getFloat(value, 0.5f));
                return;
            } else if (name.equals("pivoty")) {
                setPivotY(MathHelper.getFloat(value, 0.5f));
                return;
            }
        } else if (objvalue instanceof OnEffectAnchorListener) {
            if (name.equals("onAnchorX")) {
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
            // Before switching views, the old one gets its saved X rotation back when resetStart
            // is set.
            if (isResetStart()) {
                resetView(old);
            }
        }

        if (view != null) {
            saveView(view);
            if (mEffectState == EffectState.Going
                    || mEffectState == EffectState.End) {
                // After the effect has begun or ended, the new view shows the current angle
                // immediately.
                restoreView(view);
            }
        }

        super.setWeakView(view);
    }

    @Override
    protected void saveView(View v) {
        if (v != null) {
            // Captured for resetView. It is overwritten each time a different view is attached.
            mStart = v.getRotationX();
        }
    }

    @Override
    protected void resetView(View v) {
        if (v != null) {
            v.setRotationX(mStart);
        }
    }

    @Override
    protected void restoreView(View v) {
        if (v != null) {
            v.setRotationX(mCur);
        }
    }

}
