package com.duowan.makefriends.friend.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.duowan.makefriends.framework.ui.widget.MFPullDownRefreshView;

/**
 * Gestures that start within 50 raw pixels of the right edge are never intercepted, so the
 * children keep every event of that gesture.
 */
public class CustomMFPullDownRefreshView extends MFPullDownRefreshView {

    private boolean touchEnabled = true;

    public CustomMFPullDownRefreshView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchEnabled = true;
                // Gestures starting near the right edge are left to the children
                if (ev.getX() > getMeasuredWidth() - 50) {
                    // The flag stays false until ACTION_UP or the next ACTION_DOWN, so the later moves of the same gesture
                    // are also left to the children.
                    touchEnabled = false;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                touchEnabled = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touchEnabled) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
