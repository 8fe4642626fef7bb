package com.duowan.makefriends.msg.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The message centre's pager. Swiping is switched off for every instance at once through
 * canScroll, which the friend list's A-Z side bar clears while a finger is on it.
 */
public class MsgViewPager extends ViewPager {

    public static boolean canScroll = true;

    public MsgViewPager(Context context) {
        super(context);
    }

    public MsgViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return canScroll && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return canScroll && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
