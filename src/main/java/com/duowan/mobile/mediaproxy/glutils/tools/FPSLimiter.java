/*
 * Throttles a loop to about the given frames per second by sleeping until one whole-millisecond
 * interval has passed since the previous frame.
 */
package com.duowan.mobile.mediaproxy.glutils.tools;

import android.os.SystemClock;

import com.duowan.mobile.utils.CameraLog;

public class FPSLimiter{
	private long mFPSInterval = 0;
	private long mPreviousFrameTimeStamp = 0;

	public FPSLimiter(int fps){
		// Integer division: 30 fps gives 33 ms, and 0 fps throws ArithmeticException.
		mFPSInterval = 1000/fps;
	}

	public void limitFPS(){
		final long now = SystemClock.elapsedRealtime();
		final long spent = now - mPreviousFrameTimeStamp;

		if (spent < mFPSInterval){
			try{
				Thread.sleep(mFPSInterval - spent);
			}catch (InterruptedException e){
				CameraLog.logException(this, e);
			}

			mPreviousFrameTimeStamp += mFPSInterval;
		}else{
			mPreviousFrameTimeStamp = now;
		}
	}
}
