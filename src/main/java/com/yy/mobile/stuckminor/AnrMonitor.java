/*
 * Static entry point that gives each calling thread its own LooperAnalyzerImpl through a
 * ThreadLocal, so every call acts on the looper of the thread making it. initMonitor must come
 * first on a thread: it creates the analyzer, attaches a stall watch with a 5000 ms timeout on the
 * current thread, sets the stats listener and installs the hook. The other methods look up the
 * existing analyzer and do nothing on a thread that never called initMonitor or was released.
 */
package com.yy.mobile.stuckminor;

import android.content.Context;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.stuckminor.base.AnrListener;
import com.yy.mobile.stuckminor.base.LooperAnalyzer;
import com.yy.mobile.stuckminor.base.MsgStatsListener;
import com.yy.mobile.stuckminor.loopermintor.LooperAnalyzerImpl;

public class AnrMonitor 
{
	private static final int TYPE_BASE_ANALYZER = 0;
	private static final ThreadLocal<LooperAnalyzer> sThreadLocal = new ThreadLocal<LooperAnalyzer>();
	private final static long ANR_TIME_OUT = 5000;
	
	private static LooperAnalyzer getInstance(){
		return getInstance(TYPE_BASE_ANALYZER);
	}
	
	/**
	 * Only type 0 is handled; any other type returns null.
	 */
	private static LooperAnalyzer getInstance(int type){
		LooperAnalyzer result = null;
		switch(type){
		case TYPE_BASE_ANALYZER:
			result = sThreadLocal.get();
			if(null == result){
				result = new LooperAnalyzerImpl();
				sThreadLocal.set(result);
			}
			break;
		}
		return result;
	}
	
	public static void setStatsListener(MsgStatsListener listener){
		LooperAnalyzer loopAnalyzer = sThreadLocal.get();
		if(null != loopAnalyzer){
			loopAnalyzer.setStatsListener(listener);
		}
	}
	
	public static void startAnrWatch(AnrListener listener){
		LooperAnalyzer loopAnalyzer = sThreadLocal.get();
		if(null != loopAnalyzer){
			loopAnalyzer.startAnrWatch(AppConfig.getInstance().getContext(), listener, ANR_TIME_OUT, Thread.currentThread());
		}
	}
	
	public static void initMonitor(Context context, AnrListener listener, MsgStatsListener statsListener){
		LooperAnalyzer result = getInstance();
		result.startAnrWatch(context, listener, ANR_TIME_OUT, Thread.currentThread());
		result.setStatsListener(statsListener);
		result.install();
	}
	
	/**
	 * Removing the ThreadLocal entry makes the next initMonitor on this thread build a fresh
	 * analyzer, whereas pauseAnrWatch keeps the analyzer so initMonitor reuses it.
	 */
	public static void release(){
		LooperAnalyzer loopAnalyzer = sThreadLocal.get();
		if(null != loopAnalyzer){
			loopAnalyzer.uninstall();
			sThreadLocal.remove();
		}
		
	}
	
	public static void pauseAnrWatch(){
		LooperAnalyzer loopAnalyzer = sThreadLocal.get();
		if(null != loopAnalyzer){
			loopAnalyzer.uninstall();
		}
	}
}
