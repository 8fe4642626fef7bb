/*
 * Detects a message on a watched looper that runs past a timeout and reports the stack at that
 * point. As a MsgExecuteListener it posts a delayed check to its own background HandlerThread when
 * a message starts and removes it when the message ends, so the check only runs if one message
 * outlives the timeout. The check captures stacks, skips an idle main thread, and, if the message
 * is still unfinished, prepends free memory and posts the report through a Handler on the
 * constructing thread.
 */
package com.yy.mobile.stuckminor.loopermintor;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.yy.mobile.stuckminor.base.AnrListener;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

class AnrDetector implements MsgExecuteListener
{
	/**
	 * Volatile because the watched thread writes it and the background thread reads it.
	 */
	private volatile boolean mMsgFinished = false;
	private long mTimeOutTime;
	private final Thread mThread;
	private AnrListener mAnrListener;
	private Context mContext;
	/**
	 * Bound to the Looper of the constructing thread; when built through AnrMonitor that is the
	 * watched thread, so onAnr runs there once the stall ends.
	 */
	private Handler mHandler = new Handler();
	private HandlerThread mAnrHandlerThread;
	private Handler mAnrHandler;
	
	private final Thread mMainThread;
	
	private Runnable mAnrRunnable = new Runnable()
	{
		
		@Override
		public void run()
		{
			generateStackTraces();
		}
	};
	
	public AnrDetector(Context context, long timeOutTime, Thread thead)
	{
		mContext = context;
		mTimeOutTime = timeOutTime;
		mThread = thead;
		mMainThread = Looper.getMainLooper().getThread();
		// 处理ANR逻辑的Handler
		mAnrHandlerThread = new HandlerThread("ANR HANDLER THREAD", Process.THREAD_PRIORITY_BACKGROUND);// 创建handler线程
		mAnrHandlerThread.start();
		mAnrHandler = new Handler(mAnrHandlerThread.getLooper());
	}
	
	public void setAnrListener(AnrListener listener){
		mAnrListener = listener;
	}
	
	@Override
	public void onMessageStart(String tag, long inRealTime, long inCpuTime)
	{
		mMsgFinished = false;
		// Removing first keeps at most one pending check; with a 5000 ms timeout, a message
		// starting at 0 is checked at 5000 unless its end arrives earlier.
		mAnrHandler.removeCallbacks(mAnrRunnable);
		mAnrHandler.postDelayed(mAnrRunnable, mTimeOutTime);
	}
	
	@Override
	public void onMessageEnd(String tag, long outRealTime, long outCpuTime, long realCost, long cpuCost)
	{
		mMsgFinished = true;
		mAnrHandler.removeCallbacks(mAnrRunnable);
	}
	
	private boolean dumpStackTraces(Thread thread, StackTraceElement[] elements, StringBuilder stackBuilder){
		stackBuilder.append(thread.getName() + " " + thread.getPriority() + " " + thread.getState() + "\n");
		int stackIndex = 0;
		for (StackTraceElement ste : elements)
		{
			String singleStackShow = ste.toString();
			// With mThread null this test is false, so the idle filter only applies when the
			// watched thread is the main thread.
			if(mThread == mMainThread){
				// 当前为主线程的处理
				if(stackIndex == 0 
						&& "android.os.MessageQueue.nativePollOnce(Native Method)".equals(singleStackShow)){
					// Main Thread在第一个是为poll状态，此时定位为非真实安虹
					return false;
				}
			}
			stackBuilder.append("  at " + singleStackShow + "\n");
			stackIndex++;
		}
		stackBuilder.append("\n");
		return true;
	}
	
	private void generateStackTraces()
	{
		// 1.获取当前的stack来查找问题
		final StringBuilder stackBuilder = new StringBuilder();
		if(mThread == null){
			Map<Thread, StackTraceElement[]> stackTraces = Thread.getAllStackTraces();
	        Set<Entry<Thread, StackTraceElement[]>> set = stackTraces.entrySet();
	        Iterator<Entry<Thread, StackTraceElement[]>> it = set.iterator();
	        while (it.hasNext()) {
	        	Entry<Thread, StackTraceElement[]> entry = it.next();
	        	Thread thread = entry.getKey();
	        	StackTraceElement[]  elements = entry.getValue();
	        	if(!dumpStackTraces(thread, elements, stackBuilder)){
	        		return;
	        	}
	        }
		}else{
			StackTraceElement[] elements = mThread.getStackTrace();
			if(!dumpStackTraces(mThread, elements, stackBuilder)){
				return;
			}
		}
		// 2.处理ANR情况的显示日志
		if (!mMsgFinished)
		{
			stackBuilder.insert(0, "FreeMem:" + getFreeMemory() + "\n");
			mHandler.post(new Runnable()
			{
				
				@Override
				public void run()
				{
					if(mAnrListener != null && stackBuilder.length() > 0){
						mAnrListener.onAnr(stackBuilder.toString());
					}
				}
			});
		}
	}
	
	private long getFreeMemory()
	{
		if (mContext != null)
		{
			ActivityManager.MemoryInfo ai = new ActivityManager.MemoryInfo();
			ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
			am.getMemoryInfo(ai);
			// Divides bytes by 1 MiB; 3221225472 available bytes gives 3072.
			return ai.availMem / 0x100000L;
		}
		else
		{
			return 0;
		}
	}
	
	void cancel()
	{
		mMsgFinished = true;
		mAnrHandler.removeCallbacks(mAnrRunnable);
	}
	
}
