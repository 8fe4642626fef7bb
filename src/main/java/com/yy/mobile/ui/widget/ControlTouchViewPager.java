/*
 * A ViewPager whose swiping can be turned off with setCanScroll. While it is off, both touch
 * handling and interception return false without calling ViewPager, so no page drag starts and
 * events go on to children or parents. Any failure thrown inside ViewPager's touch handling is
 * logged and reported as not consumed.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yy.mobile.util.log.LogFacade;

/**
 * 可控制是否可以左右滑动的ViewPager
 */
public class ControlTouchViewPager extends ViewPager{

	/**
	 * Starts enabled, so the pager behaves like a plain ViewPager until setCanScroll(false) is
	 * called.
	 */
	private boolean isCanScroll = true;

	public ControlTouchViewPager(Context context) {
		super(context);
	}

	public ControlTouchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = false;
		try {
			if (isCanScroll) {
				result = super.onTouchEvent(ev);
			}
		} catch (Throwable th) {
			LogFacade.error(this,
					"zhangsan, onTouchEvent fix touch viewpager error happens, ev = " + ev);
		}
		return result;

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		try {
			if (isCanScroll) {
				result = super.onInterceptTouchEvent(ev);
			}
		} catch (Exception e) {
			LogFacade.error(this,
					"zhangsan, onInterceptTouchEvent fix touch viewpager error happens, ev= " + ev);
		}  
		return result;
	}

	// 设置ViewPager是否可以滑动
	public void setCanScroll(boolean isCanScroll) {
		this.isCanScroll = isCanScroll;
	}

	/**
	 * Unlike the touch methods, this ignores isCanScroll, so scrolling driven from code still
	 * moves the pages.
	 */
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}
}
