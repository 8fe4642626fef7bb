/*
 * Frame layout whose onTouchEvent claims every touch that reaches it, so touches its children
 * leave unhandled stop here instead of going on to its parent.
 */
package com.duowan.makefriends.home.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchHandleLayout extends FrameLayout {

    public TouchHandleLayout(@NonNull Context context) {
        super(context);
    }

    public TouchHandleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchHandleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning true on the first event also makes this view receive the rest of that gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
