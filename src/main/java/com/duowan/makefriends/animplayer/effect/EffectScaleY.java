/*
 * Applies the effect's current value to a view's vertical scale on each step; the scale found on
 * save is kept in mStart and restored on reset.
 */
package com.duowan.makefriends.animplayer.effect;

import android.view.View;

public class EffectScaleY extends Effect {

    @Override
    public void setAttribute(String attrName, Object val) {
        super.setAttribute(attrName, val);
    }

    @Override
    protected void onRunning(int delta_ms, int curWorkMs) {
        super.onRunning(delta_ms, curWorkMs);

        View view = getView();
        // A non-positive delta restores the saved scale instead when reset-on-zero is set and the
        // original status is not ignored.
        if (mResetViewWhenOnRunning0
            && delta_ms <= 0 && !isIgnoreOriStatus()) {
            resetView(view);
        } else if (view != null) {
            view.setScaleY(mCur);
        }
    }

    @Override
    protected void onSaveView(View forView) {
        if (forView == null)
            return;

        mStart = forView.getScaleY();
    }

    @Override
    protected void onResetView(View forView) {
        if (forView == null)
            return;

        forView.setScaleY(mStart);
    }

}
