/*
 * RecyclerView whose own touch handling is switched off. It never intercepts or consumes a touch,
 * so the user cannot scroll or fling it, while events dispatched to its children still reach them.
 */
package com.yy.mobile.ui.widget.timeelapse;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PushListView extends RecyclerView {

    public PushListView(Context context) {
        super(context);
    }

    public PushListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PushListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }
}
