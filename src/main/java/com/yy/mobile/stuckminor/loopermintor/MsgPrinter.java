/*
 * Android Printer set as a looper's message log that turns the line starting with '>' before each
 * message and the line starting with '<' after it into start and end callbacks carrying real and
 * thread CPU times. The start line and times are held in fields until the matching end line.
 */
package com.yy.mobile.stuckminor.loopermintor;

import android.os.SystemClock;
import android.util.Printer;

import java.util.Vector;

class MsgPrinter implements Printer
{
	private static final String START_TAG = ">";
	private static final String FINISH_TAG = "<";
	
	private String mStartLog = null;
	private long mStartRtime = -1;// 用于记录真实开销时间
	private long mStartCtime = -1;// 用于记录CPU运行开销时间
	private long mInterval;
	private boolean mHasStartLog = false;
	private Vector<MsgExecuteListener> mMsgExcuteListeners = new Vector<MsgExecuteListener>();
	
	public void addListener(MsgExecuteListener listener)
	{
		mMsgExcuteListeners.add(listener);
	}
	
	public void removeListener(MsgExecuteListener listener)
	{
		mMsgExcuteListeners.remove(listener);
	}
	
	public void setInterval(long interval)
	{
		mInterval = interval;
	}
	
	@Override
	public void println(String x)
	{
		if (x.startsWith(START_TAG))
		{
			// 记录下每开始任务的实现，来计算超时时间
			mStartRtime = SystemClock.elapsedRealtime();
			mStartCtime = SystemClock.currentThreadTimeMillis();
			mStartLog = x;
			mHasStartLog = true;
			for (MsgExecuteListener listener : mMsgExcuteListeners)
			{
				listener.onMessageStart(mStartLog, mStartRtime, mStartCtime);
			}
		}
		else if (mHasStartLog && x.startsWith(FINISH_TAG))
		{
			mHasStartLog = false;// 配对标志重置
			long realCost = SystemClock.elapsedRealtime() - mStartRtime;
			// With the interval left at 0, every message reaches the listeners.
			// Otherwise messages not over the interval send no end callback.
			if (mInterval <= 0 || realCost > mInterval)// 超过阀值通知监听者
			{
				long cpuCost = SystemClock.currentThreadTimeMillis() - mStartCtime;
				for (MsgExecuteListener listener : mMsgExcuteListeners)
				{
					listener.onMessageEnd(mStartLog, mStartRtime, mStartCtime, realCost, cpuCost);
				}
			}
		}
	}
	
}
