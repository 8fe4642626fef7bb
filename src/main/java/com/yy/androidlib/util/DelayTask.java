/*
 * Throttles runTask on the given handler to at most once per duration; calls made while a run is
 * pending are dropped.
 */
package com.yy.androidlib.util;

import android.os.Handler;

public abstract class DelayTask {
	private Handler mHandler;
	private long mDuration;

	private boolean hasTask;
	private long lastTime;

	public DelayTask(Handler handler, long duration) {
		mHandler = handler;
		mDuration = duration;
	}

	public void run() {
		if (!hasTask) {
			// lastTime starts at 0, so the first call runs at once; with duration 500 and the last
			// run 200 ms ago, the task is posted after 300 ms.
			long waitTime = System.currentTimeMillis() - lastTime;
			if (waitTime < mDuration) {
				hasTask = true;
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						runTask();
						hasTask = false;
						lastTime = System.currentTimeMillis();
					}
				}, mDuration - waitTime);
			} else {
				runTask();
				hasTask = false;
				lastTime = System.currentTimeMillis();
			}
			
		}
	}

	public abstract void runTask();

}
