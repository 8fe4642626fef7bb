/*
 * Applies an effect's value to a view's vertical translation: each running tick writes mCur into
 * translationY, while onSaveView and onResetView capture and restore the view's own translationY.
 */
package com.duowan.makefriends.animplayer.effect;

import android.view.View;

public class EffectTranslationY extends Effect {

    public EffectTranslationY()
    {

    }

    @Override
    public void setAttribute(String name, Object value) {
        super.setAttribute(name, value);
    }

    @Override
    protected void onRunning(int run_ms, int run_round) {
        super.onRunning(run_ms, run_round);

        View view = getView();

        // At or before time zero, with the reset flag set and the original status not ignored, the
        // saved translation is restored instead of writing mCur.
        if (mResetViewWhenOnRunning0 && run_ms <= 0 && !isIgnoreOriStatus()) // 是否开始动画就重置view的初始值
            resetView(view);
        else if (view != null)
            view.setTranslationY(mCur);
    }

    @Override
    protected void onSaveView(View view) {
        if (view != null)
            mStart = view.getTranslationY();
    }

    @Override
    protected void onResetView(View view) {
        if (view != null)
            view.setTranslationY(mStart);
    }
}
