/*
 * Animates a view's Y-axis rotation: each running step writes the current value mCur, onSaveView
 * records the view's rotation as mStart, and onResetView writes it back.
 */
package com.duowan.makefriends.animplayer.effect;

import android.view.View;

public class EffectRotationY extends Effect {

    @Override
    public void setAttribute(String attrName, Object val) {
        super.setAttribute(attrName, val);
    }

    @Override
    protected void onRunning(int delta_ms, int curWorkMs) {
        super.onRunning(delta_ms, curWorkMs);

        View view = getView();
        // When mResetViewWhenOnRunning0 is on and the original status is not ignored, a step with
        // a non-positive delta restores the saved rotation instead.
        if (mResetViewWhenOnRunning0
            && delta_ms <= 0 && !isIgnoreOriStatus()) {
            resetView(view);
        } else if (view != null) {
            view.setRotationY(mCur);
        }
    }

    @Override
    protected void onSaveView(View forView) {
        if (forView == null)
            return;

        mStart = forView.getRotationY();
    }

    @Override
    protected void onResetView(View forView) {
        if (forView == null)
            return;

        forView.setRotationY(mStart);
    }

}
