/*
 * Ties one looper's message logging to a MsgPrinter that fans out start and end events to a stats
 * collector, always attached, and an optional AnrDetector. install and uninstall only swap the
 * looper's logging printer, so listeners and the detector survive a pause.
 */
package com.yy.mobile.stuckminor.loopermintor;

import android.content.Context;
import android.os.Looper;

import com.yy.mobile.stuckminor.base.AnrListener;
import com.yy.mobile.stuckminor.base.LooperAnalyzer;
import com.yy.mobile.stuckminor.base.MsgStatsListener;

public final class LooperAnalyzerImpl implements LooperAnalyzer
{
	/**
	 * Taken from the constructing thread, which must have a Looper before install is called.
	 */
	private Looper mLooper = Looper.myLooper();
	private MsgPrinter mPrinter = new MsgPrinter();
	private AnrDetector mAnrDetector;
	private MsgStatsCollector mStatsCollector = new MsgStatsCollector();
	
	public LooperAnalyzerImpl(){
		mPrinter.addListener(mStatsCollector);
	}
	
	/**
	 * 安装监视器
	 */
	@Override
	public void install()
	{
		mLooper.setMessageLogging(mPrinter);
	}
	
	/**
	 * 卸载监视器
	 */
	@Override
	public void uninstall()
	{

		mLooper.setMessageLogging(null);
		if (mAnrDetector != null)
		{
			mAnrDetector.cancel();
		}
	}
	
	@Override
	public void setStatsListener(MsgStatsListener listener){
		mStatsCollector.setMsgListener(listener);
	}
	
	
	@Override
	public void startAnrWatch(Context context, AnrListener listener){
		startAnrWatchTimeout(context, listener, 2000);
	}
	
	@Override
	public void startAnrWatchTimeout(Context context, AnrListener listener, long timeOutTime){
		startAnrWatch(context, listener, timeOutTime, null);
	}

	@Override
	public void startAnrWatch(Context context, AnrListener listener, long timeOutTime, Thread thread){
		// A null listener detaches and drops the detector; a later non-null call builds a new one
		// with the new timeout and thread.
		if(listener == null){
			if(mAnrDetector != null){
				mAnrDetector.setAnrListener(listener);
				mPrinter.removeListener(mAnrDetector);
			}
			mAnrDetector = null;
		}else{
			// An existing detector keeps its first context, timeout and thread; only the listener
			// changes, and the detector is added to the printer again.
			if(mAnrDetector == null){
				mAnrDetector = new AnrDetector(context, timeOutTime, thread);
			}
			mAnrDetector.setAnrListener(listener);
			mPrinter.addListener(mAnrDetector);
		}
	}
}
