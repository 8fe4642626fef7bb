/*
 * Extends the platform ScrollView so that one listener hears every scroll change. onScrollChanged
 * forwards the raw offsets, then the vertical offset alone, then at most one of reaching the top
 * or reaching the bottom.
 */
package com.duowan.makefriends.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scrolling: every change, reaching the top and reaching the bottom.
 */
public class MakeFriendsScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrollToTop();

        void onScrollToBottom();

        void onScroll(int x, int y, int oldX, int oldY);

        void onScrollY(int y);
    }

    /**
     * Only one listener is held: setting another replaces it, and null turns all callbacks off.
     */
    private OnScrollListener mListener;

    public MakeFriendsScrollView(Context context) {
        super(context);
    }

    public MakeFriendsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MakeFriendsScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollViewListener(OnScrollListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener == null) {
            return;
        }
        mListener.onScroll(l, t, oldl, oldt);
        mListener.onScrollY(t);
        // The top check runs first, so content shorter than the view (offset stays 0) reports only
        // onScrollToTop.
        if (t <= 0) {
            mListener.onScrollToTop();
        } else if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            mListener.onScrollToBottom();
        }
    }
}
