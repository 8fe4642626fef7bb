/*
 * Click listener that drops any click arriving within 800 ms of the last accepted one, timed with
 * the monotonic elapsedRealtime clock. Accepted clicks go to onIntervalClick, whose second
 * argument is always null.
 */
package com.duowan.makefriends.framework.ui.widget;

import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class IntervalOnClickListener implements View.OnClickListener {

    private long lastClickTime = 0;
    private long intervalMillis = 800;

    @Override public final void onClick(View v) {
        long nowTime = SystemClock.elapsedRealtime();
        if (nowTime - lastClickTime > intervalMillis) {
            lastClickTime = nowTime;
            onIntervalClick(v, null);
        }
    }

    public abstract void onIntervalClick(View v, @Nullable Void nonsense);
}
