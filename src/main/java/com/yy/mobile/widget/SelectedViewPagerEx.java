/*
 * Wraps a SelectedViewPager so paging can be switched off, and so exceptions thrown by its touch
 * handling are logged instead of propagating.
 */
package com.yy.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yy.mobile.ui.widget.pager.SelectedViewPager;
import com.yy.mobile.util.log.LogFacade;

public class SelectedViewPagerEx extends SelectedViewPager {

	private final static String TAG = "SelectedViewPagerEx";
	
	/**
	 * When false, both touch hooks return false without calling the parent, so the pager neither
	 * scrolls nor takes gestures away from its children.
	 */
	private boolean mCanScroll = true;

	public SelectedViewPagerEx(Context context) {
		super(context);
	}

	public SelectedViewPagerEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = false;
		try {
			if (mCanScroll) {
				result = super.onTouchEvent(ev);
			} else {
				return false;
			}
		} catch (Throwable e) {
			LogFacade.error(
					TAG,
					"onTouchEvent fix touch viewpager error happens, ev = " + ev);	
		}
		
		return result;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		try {
			if (mCanScroll) {
				result = super.onInterceptTouchEvent(ev);
			} else {
				return false;
			}
		} catch (Exception e) {
			LogFacade.error(
					TAG,
					"onInterceptTouchEvent fix touch viewpager error happens, ev= " + ev);	
		}
		
		return result;
	}

	public void setCanScroll (boolean scroll) {
		mCanScroll = scroll;
	}

}
