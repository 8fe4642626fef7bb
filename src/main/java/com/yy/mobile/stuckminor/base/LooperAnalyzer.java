/*
 * Contract for a per-looper message monitor: install and uninstall hook the looper's logging,
 * setStatsListener receives per-message costs, and the startAnrWatch variants attach a stall
 * callback.
 */
package com.yy.mobile.stuckminor.base;

import android.content.Context;

public interface LooperAnalyzer
{
	public void install();
	
	public void uninstall();
	
	public void setStatsListener(MsgStatsListener statsListener);
	
	public void startAnrWatch(Context context, AnrListener listener);
	
	public void startAnrWatch(Context context, AnrListener listener, long timeOutTime, Thread thread);
	
	public void startAnrWatchTimeout(Context context, AnrListener listener, long timeOutTime);
}
