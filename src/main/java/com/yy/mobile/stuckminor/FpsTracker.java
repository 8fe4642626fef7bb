/*
 * Measures frame rate per caller-chosen tag by counting pre-draw callbacks on a view's tree
 * between a start and a stop call. startFpsRecord creates a FrameCounter, attaches its listener
 * and stores it in a static map under the tag; stopFpsRecord detaches it, removes the entry and
 * turns frames and elapsed time into frames per second. A view only passes pre-draw when it
 * redraws, so a screen that stays still reports a low rate.
 */
package com.yy.mobile.stuckminor;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class FpsTracker
{

	/**fps 计算信息**/
	private static HashMap<String, FrameCounter> mFPSInfoMap = new HashMap<String, FrameCounter>();


	private static class FrameCounter {
		private WeakReference<View> mView;
		private long mStartTime;
		private long mTotalFrame;
		private ViewTreeObserver.OnPreDrawListener mLis;

		public int getFps() {
            // Elapsed time runs to the moment of this call; 120 frames over 2000 ms gives 120 /
            // 2.0 = 60, and the int cast truncates 59.9 to 59.
            float seconds =  (float) (System.currentTimeMillis() - mStartTime) / 1000.0f;
			int fps = (int) (mTotalFrame / seconds);
			if (fps <= 0) {
				fps = 0;
			}
			return fps;
		}


		public void startCounting(View v) {
			if (v == null) {
				return;
			}
			mView = new WeakReference<View>(v);
			mLis = new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					mTotalFrame++;
					// Returning true lets the draw go ahead; the listener only counts.
					return true;
				}
			};

			View view = mView.get();
			if (view != null) {
				view.getViewTreeObserver().addOnPreDrawListener(mLis);
			}

			mStartTime = System.currentTimeMillis();
		}

		public void stopCounting() {
			if (mView != null && mLis != null) {
				View view = mView.get();
				if (view != null) {
					view.getViewTreeObserver().removeOnPreDrawListener(mLis);
				}
			}
		}
	}


	/**
	 * 开始记录fps
	 *
	 * @param tagName 区分不同自定义事件
	 * @param rootView 要记录fps的页面 View
	 *
	 */
	public static void startFpsRecord( String tagName, View rootView)
	{
		if (tagName == null || tagName.trim().length() == 0||rootView==null)
		{
			return;
		}
		
		// 检查前面是否已经调用这个接口，没有为配对的就直接返回
		synchronized(FpsTracker.class)
		{
			// A tag already being recorded keeps its first counter, so a second start with the
			// same tag is ignored.
			FrameCounter fpsInfo = mFPSInfoMap.get(tagName);
			if (fpsInfo != null)
			{
				return;
			}
		}
		
		FrameCounter fpsInfo = new FrameCounter();
		fpsInfo.startCounting(rootView);
		synchronized(FpsTracker.class)
		{
			mFPSInfoMap.put(tagName, fpsInfo);
		}
	}
	
	

	/**
	 * 结束fps记录并计算帧率
	 *
	 * @param tagName 要结束的记录Tag
	 *
	 * @return int 帧率值，当mFPSInfoMap的size 小于等于0时,返回-1，当输入的tagName是空或没有对应开始记录时返回0;当
	 *         有时返回帧率值大于等于0 <br>
	 */
	public static int stopFpsRecord( String tagName )
	{
		if (mFPSInfoMap.size() <= 0)
		{
			return -1;
		}

		if (tagName == null || tagName.trim().length() == 0)
		{
			return 0;
		}
		
		synchronized(FpsTracker.class)
		{
			// 检查前面是否调用过开始记录接口
			FrameCounter fpsInfo = mFPSInfoMap.get(tagName);
			if (fpsInfo == null)
			{
				return 0;
			}

			
			fpsInfo.stopCounting();
			mFPSInfoMap.remove(tagName);
			return fpsInfo.getFps();
		}
	}
}
