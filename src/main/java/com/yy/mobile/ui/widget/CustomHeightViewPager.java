/*
 * A ViewPager that forces its height to the content area's height minus a header height, and whose
 * swiping can be disabled. topHeight is summed from dimension resources in init and recomputed by
 * updateTopHeight. The measured result is cached in height, and updateTopHeight resets it to 0 so
 * that the next onMeasure computes it again. Touch events are logged and gated by isCanScroll, and
 * programmatic scrollTo is gated by the same flag.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yy.mobile.framework.R;
import com.yy.mobile.util.log.LogFacade;

/**
 * 高度限制为内容区高度减去顶部高度的ViewPager,可控制是否可以滑动
 */
public class CustomHeightViewPager extends ViewPager {
	/* 控制开关 */
	private boolean isCanScroll = true;
	/* 顶部高度 */
	private int topHeight;
	/**
	 * Cached target height in pixels. A value of zero or less means it has not been computed yet.
	 */
	private int height;

	public CustomHeightViewPager(Context context) {
		super(context);
		init();
	}
	
	public CustomHeightViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * Same three-part sum as updateTopHeight(true), so a new pager starts in that mode.
	 */
	private void init() {
		topHeight = getContext().getResources().getDimensionPixelSize(R.dimen.navigation_bar1_height)
				+ getContext().getResources().getDimensionPixelSize(
						R.dimen.person_page_tab_strip1_height)
				+ getContext().getResources().getDimensionPixelSize(
						R.dimen.person_page_bottom1_height);
	}
	
	/**
	 * 重新计算顶部高度并刷新布局
	 */
	public void updateTopHeight(boolean isSinger){
		if(isSinger){
			topHeight = getContext().getResources().getDimensionPixelSize(R.dimen.navigation_bar1_height)
					+ getContext().getResources().getDimensionPixelSize(
							R.dimen.person_page_tab_strip1_height)
					+ getContext().getResources().getDimensionPixelSize(
							R.dimen.person_page_bottom1_height);
		}else{
			topHeight = getContext().getResources().getDimensionPixelSize(R.dimen.navigation_bar1_height)
					+ getContext().getResources().getDimensionPixelSize(
							R.dimen.person_page_tab_strip1_height);
		}
		// Clearing the cache makes onMeasure recompute from the new topHeight, and requestLayout
		// triggers that measure pass.
		height = 0;
		requestLayout();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		LogFacade.debug(this, "dispatchTouchEvent action = " + ev.getAction());
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = false;
		LogFacade.debug(this, "onTouchEvent action = " + ev.getAction());
			try{
				if(isCanScroll){
					result = super.onTouchEvent(ev);
				}
			} catch (Throwable th){
				LogFacade.error(this, "lisi, onTouchEvent fix touch viewpager error happens, ev = " + ev);
			}

		return result;
		
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		LogFacade.debug(this, "onInterceptTouchEvent action = " + ev.getAction());
		try{
			if(isCanScroll){
				result = super.onInterceptTouchEvent(ev);
			}
		} catch (Exception e){
			LogFacade.error(this, "lisi, onInterceptTouchEvent fix touch viewpager error happens, ev= " + ev);
		}  
			
		return result;
	}

	// 设置ViewPager是否可以滑动
	public void setCanScroll(boolean isCanScroll) {
		this.isCanScroll = isCanScroll;
	}

	@Override
	public void scrollTo(int x, int y) {
		// While scrolling is disabled, scroll offsets set from code are dropped too, so the
		// visible page does not move.
		if (isCanScroll) {
			super.scrollTo(x, y);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// If the content view has not been laid out yet, its height is 0 and the result is
		// negative. In that case the cache stays unset and is retried on the next measure.
		// Example: content 1800 px with topHeight 400 gives height 1400.
		if(height <= 0) {
			height = getRootView().findViewById(android.R.id.content).getHeight() - topHeight;
			LogFacade.debug(this, "CustomListView-- height = " + height);
		}

		// The incoming height spec is used unchanged until a positive height is known.
		if(height > 0) {
		    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
