/*
 * Drives a view's horizontal scale from the effect's current value on each running step, saving
 * the view's prior scale as mStart so a reset can put it back.
 */
package com.duowan.makefriends.animplayer.effect;

import android.view.View;

/**
 * View动画效果：X轴方向进行缩放
 */
public class EffectScaleX extends Effect {

    @Override
    public void setAttribute(String attrName, Object val) {
        super.setAttribute(attrName, val);
    }

    @Override
    protected void onRunning(int delta_ms, int curWorkMs) {
        super.onRunning(delta_ms, curWorkMs);

        View view = getView();
        // With reset-on-zero enabled, a zero or negative delta restores mStart rather than
        // applying mCur, unless the original status is ignored; a null view is left alone.
        if (mResetViewWhenOnRunning0
            && delta_ms <= 0 && !isIgnoreOriStatus()) {
            resetView(view);
        } else if (view != null) {
            view.setScaleX(mCur);
        }
    }

    @Override
    protected void onSaveView(View forView) {
        if (forView == null)
            return;

        mStart = forView.getScaleX();
    }

    @Override
    protected void onResetView(View forView) {
        if (forView == null)
            return;

        forView.setScaleX(mStart);
    }

}
