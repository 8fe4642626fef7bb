package com.duowan.makefriends.common.ui.percentlayout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a screen's root view for the soft keyboard: when the visible part of the window shrinks
 * by more than a quarter of the root's height the keyboard counts as open, and the listener hears
 * each change between open and closed.
 */
public class VirtualKeyboardFit {

    public interface OnImeChangeListener {
        void onImeChange(boolean imeOpened);
    }

    private final View mRootView;
    private OnImeChangeListener mListener;
    private boolean mImeOpened;

    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            mRootView.getWindowVisibleDisplayFrame(visible);
            int rootHeight = mRootView.getRootView().getHeight();
            if (rootHeight <= 0) {
                return;
            }
            boolean opened = rootHeight - visible.height() > rootHeight / 4;
            if (opened != mImeOpened) {
                mImeOpened = opened;
                if (mListener != null) {
                    mListener.onImeChange(opened);
                }
            }
        }
    };

    public VirtualKeyboardFit(View rootView) {
        mRootView = rootView;
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    public void setOnImeChangeListener(OnImeChangeListener listener) {
        mListener = listener;
    }

    public boolean isImeOpened() {
        return mImeOpened;
    }

    /** Stops watching (the screen is going away). */
    public void release() {
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        mListener = null;
    }
}
