/*
 * FrameLayout that hosts one PushListView, full width and 300dp tall with a 100dp top margin, and
 * passes an adapter through to it. Neither this layout nor the list intercepts or consumes
 * touches, so events still reach the list's child views and are otherwise left unconsumed for the
 * parent. cancel() detaches the adapter; PushMessageManager.unRegister calls it after stopping the
 * adapter's tick.
 */
package com.yy.mobile.ui.widget.timeelapse;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.yy.mobile.ui.utils.DensityUtils;

public class TimeElapseView extends FrameLayout {

    PushListView mPushListView = null;

    public TimeElapseView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TimeElapseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeElapseView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPushListView = new PushListView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 300.0F));
        params.setMargins(0, DensityUtils.dpToPx(context, 100.0F), 0,0);
        addView(mPushListView, params);
        mPushListView.bringToFront();
        // canScrollVertically returning false blocks scrolling at the layout manager as well, on
        // top of PushListView ignoring touches.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mPushListView.setLayoutManager(layoutManager);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TimeElapseAdapter adapter) {
        mPushListView.setAdapter(adapter);
    }

    public void cancel() {
        // A null adapter empties the list; the adapter's own tick is not stopped here.
        if (mPushListView != null) {
            mPushListView.setAdapter(null);
        }
    }
}
