/*
 * Lets child views keep taps but takes over a gesture once the finger strays far enough from its
 * down point. onInterceptTouchEvent stores the down position, passes down and up events to the
 * listener from setOnTouchListener, and on each move asks isMoveOverLimit whether to intercept,
 * measured against clickLimit.
 */
package com.duowan.makefriends.voiceroom.common.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class NoMoveEventFrameLayout extends FrameLayout {
    private float downRawX;
    private float downRawY;

    /**
     * The limit is squared before comparing, so a negative value acts like its positive and 0
     * intercepts on any move.
     */
    private int clickLimit = 10;
    private View.OnTouchListener touchListener;

    public NoMoveEventFrameLayout(@NonNull Context context) {
        super(context);
    }

    public NoMoveEventFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoMoveEventFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClickLimitValue(int clickLimit) {
        this.clickLimit = clickLimit;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                if (touchListener != null) {
                    touchListener.onTouch(this, ev);
                }
                // Returning false leaves the gesture with the children, after the listener has
                // already seen the down.
                return false;
            case MotionEvent.ACTION_MOVE:
                return isMoveOverLimit(ev);
            case MotionEvent.ACTION_UP:
                if (touchListener != null) {
                    touchListener.onTouch(this, ev);
                }
                return false;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isMoveOverLimit(final MotionEvent ev) {
        float diffX = ev.getRawX() - downRawX;
        float diffY = ev.getRawY() - downRawY;
        float distance = diffX * diffX + diffY * diffY;
        float limitDistance = clickLimit * clickLimit;
        // With the default 10 the limit is 100: a 6 by 8 move gives 100 and intercepts, while 6 by
        // 7 gives 85 and does not.
        boolean intercept = !(distance < limitDistance);
        return intercept;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        // Stored so that down and up reach the listener even while a child owns the gesture.
        touchListener = l;
        super.setOnTouchListener(l);
    }
}
