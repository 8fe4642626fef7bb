/*
 * Decides whether a pull gesture may start on a WebView: a touch counts only if its raw screen
 * point lies inside the view's on-screen bounds and the page is scrolled to its top.
 */
package com.yy.mobile.ui.widget.headerviewpager;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.yy.mobile.util.log.LogFacade;

public class WebViewScrollChecker implements PullChecker {
	
	/**
	 * Reused by each isTouchInsideView call instead of being allocated per touch event.
	 */
	private final int mViewLocationResult[] = new int[2];
	private final Rect mRect = new Rect();

	@Override
	public boolean isViewBeingDragged(MotionEvent event, View view) {
		return isTouchInsideView(event, (WebView) view);
	}

	@Override
	public boolean isReadyForPull(View view, float x, float y) {
		return isWebViewReadyForPull((WebView) view, x, y);
	}
	
	public boolean isTouchInsideView(MotionEvent event, WebView view) {
		LogFacade.debug(this, "isViewBeingDragged");
		
		view.getLocationOnScreen(mViewLocationResult);
		int left = mViewLocationResult[0];
		int top = mViewLocationResult[1];
		int viewWidth = view.getWidth();
		int viewHeight = view.getHeight();
		mRect.set(left, top, left + viewWidth, top + viewHeight);
		
		int x = (int) event.getRawX();
		int y = (int) event.getRawY();
		if (mRect.contains(x, y)) {
			// Converts to view-local coordinates, e.g. a view at screen (0,200) touched at
			// (50,300) passes (50,100).
			return isWebViewReadyForPull(view, x - mRect.left, y - mRect.top);
		}

		return false;
	}
	
	public boolean isWebViewReadyForPull(WebView view, float x, float y) {
		LogFacade.debug(this, "isReadyForPull getScrollY() = " + view.getScrollY());
		
		// Position is ignored; zero or negative scroll means the top is showing.
		return view.getScrollY() <= 0;
	}

}
