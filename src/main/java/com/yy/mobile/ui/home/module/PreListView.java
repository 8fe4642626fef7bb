/*
 * ListView that switches a ListInterceptor's touch interception on and off. When isDispatch is
 * off, any event turns interception on and sets isDispatch. After that, a touch down turns it off
 * so this list keeps the gesture, and up or cancel turns it back on.
 */
package com.yy.mobile.ui.home.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ListInterceptor;

public class PreListView extends ListView {

    public ListInterceptor intercept;
    private boolean isDispatch = false;

    public PreListView(Context context) {
        super(context);
    }

    public PreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreListView(Context context, ListInterceptor scrollView) {
        super(context);
        intercept = scrollView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no intercept set, events pass straight to the ListView and only the flag changes.
        if (isDispatch) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (intercept != null) {
                    intercept.setInterceptTouchEvent(false);
                }
            }

            if ((ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP)) {
                if (intercept != null) {
                    intercept.setInterceptTouchEvent(true);
                }

            }
        } else {
            if (intercept != null) {
                intercept.setInterceptTouchEvent(true);
            }
            isDispatch = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Setting false sends the next event through the first-event path, which turns interception on
     * again.
     */
    public void setDispatch(boolean dispatch) {
        isDispatch = dispatch;
    }

}
