/*
 * Gates all touch handling of a ViewPager on one flag. While pagingEnabled is false, both touch
 * handlers return false without calling the ViewPager's own. Swipes then pass to child views and
 * never move pages.
 */
package com.yy.mobile.ui.widget.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off (setPagingEnabled(false)); pages then change only
 * through setCurrentItem.
 */
public class ScrollEnabledViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public ScrollEnabledViewPager(Context context) {
        super(context);
    }

    public ScrollEnabledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: when paging is disabled, the ViewPager never sees the event, so it
        // neither starts a drag nor takes touches from children.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
