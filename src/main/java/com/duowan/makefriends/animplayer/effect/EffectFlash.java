/*
 * Makes the attached view blink by flipping its visibility every mHzMs milliseconds of effect
 * time, starting from the visibility captured when the view was attached. saveView, resetView and
 * restoreView keep the original and current visibility, so the view can be put back when the
 * effect ends or another view replaces it.
 */
package com.duowan.makefriends.animplayer.effect;

import android.view.View;

import com.duowan.makefriends.animplayer.common.MathHelper;

public class EffectFlash extends Effect {

    /**
     * Length of each half-cycle in ms. With 1000 the view holds one state for a second, then the
     * other.
     */
    protected int			mHzMs		 = 1000;
    protected int				mOldVisible	 = View.VISIBLE;
    protected int				mCurVisible	 = View.VISIBLE;

    @Override
    protected void onGoing(int repetCount) {
        super.onGoing(repetCount);
    }

    @Override
    protected void onEnd(int repetCount) {
        super.onEnd(repetCount);
        if (isResetStart()) {
            resetView(getView());
        }
    }

    @Override
    protected void onUpdate(int durationMs) {
        View v = getView();
        super.onUpdate(durationMs);
        // INVISIBLE and GONE both count as hidden, and a hidden state is written back as
        // INVISIBLE, never GONE.
        boolean visible = mOldVisible == View.VISIBLE;
        // every odd period shows the opposite of the original visibility
        if ((mCurDurationMs / mHzMs) % 2 != 0) {
            visible = (!visible) ? true : false;
        }

        // Example with mHzMs 1000 and a visible view: at 2500 ms the quotient is 2, so it stays
        // visible; at 1500 ms it is 1, so it becomes INVISIBLE.
        int newVisible = (visible) ? View.VISIBLE : View.INVISIBLE;
        // Compares with the cached state so setVisibility runs only when the state changes.
        if (mCurVisible != newVisible) {
            mCurVisible = newVisible;
            if (v != null) {
                v.setVisibility(mCurVisible);
            }
        }

    }

    @Override
    public void setAttribute(String name, Object objvalue) {
        if (objvalue instanceof String) {
            String value = (String) objvalue;
            if (name.equals("hz")) {
                setHzMs(MathHelper.getInteger(value, mHzMs));
                return;
            }
        }

        super.setAttribute(name, objvalue);
    }

    public void setHzMs(int hzMs) {
        mHzMs = hzMs;
    }

    @Override
    protected void saveView(View v) {
        if (v != null) {
            mOldVisible = v.getVisibility();
            mCurVisible = mOldVisible;
        }
    }

    @Override
    protected void resetView(View v) {
        if (v != null) {
            v.setVisibility(mOldVisible);
        }
    }

    @Override
    protected void restoreView(View v) {
        if (v != null) {
            v.setVisibility(mCurVisible);
        }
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
            // A view attached after the effect has started or ended takes the current blink state
            // instead of keeping its own.
            if (mEffectState == EffectState.Going
                    || mEffectState == EffectState.End) {
                restoreView(view);
            }
        }

        super.setWeakView(view);
    }

}
