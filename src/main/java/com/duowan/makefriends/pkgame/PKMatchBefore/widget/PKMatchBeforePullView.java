/*
 * Wraps the single-game pre-match page inside a pull layout. getCustomContentView creates the page
 * view and keeps it, and setGameId and onResume then forward to that view. exitUntilActionUp
 * returns true, and getHScrollView supplies no horizontal scroll container.
 */
package com.duowan.makefriends.pkgame.PKMatchBefore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PKMatchBeforePullView extends PullLinearLayout {

    private PKMatchBeforeSingleGameView singleGameView;

    public PKMatchBeforePullView(Context context) {
        super(context);
    }

    public PKMatchBeforePullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PKMatchBeforePullView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewGroup getHScrollView() {
        return null;
    }

    @Override
    protected View getCustomContentView() {
        singleGameView = new PKMatchBeforeSingleGameView(getContext());
        return singleGameView;
    }

    /**
     * Needs getCustomContentView to have run first, because singleGameView is assigned only there
     * and is used here without a null check.
     */
    public void setGameId(String singleGameId) {
        singleGameView.initView(singleGameId);
    }

    @Override
    protected boolean exitUntilActionUp() {
        return true;
    }

    /**
     * Does nothing until the content view exists; after that, each resume makes the page request
     * its data again.
     */
    public void onResume() {
        if (singleGameView != null) {
            singleGameView.onResume();
        }
    }

    public void onPause() {
        if (singleGameView != null) {

        }
    }

    public void onDestroy() {
        if (singleGameView != null) {

        }
    }

}
