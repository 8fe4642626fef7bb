/*
 * Measures elapsed wall-clock milliseconds between paired start and stop calls keyed by a tag. The
 * tag map is static, so every TimeRecorder instance shares the same tags and locks on the class.
 */
package com.yy.mobile.stuckminor;

import java.util.HashMap;

/**
 * @类描述：简单计时器
 * 
 */
public class TimeRecorder
{
	
	/**事件收集信息**/
	private static HashMap<String, TimerEntry> mTimeInfoMap = new HashMap<String, TimerEntry>();
	
	private static class TimerEntry
	{
		
		private long mStartTime;
		
		public long getElapsedTime()
		{
			return System.currentTimeMillis() - mStartTime;
		}
		
		public void setStartTime( long time )
		{
			mStartTime = time;
		}
	}
	
	/**
	 * 构造函数
	 */
	public TimeRecorder()
	{
	}
	
	/**
	 * 开始计时
	 * 
	 * @param tagName 要设置开始时间的Tag
	 * 
	 * @return void <br>
	 */
	public void startTiming( String tagName )
	{
		if (tagName == null || tagName.trim().length() == 0)
		{
			return;
		}
		
		// 检查前面是否已经调用这个接口，没有为配对的就直接返回
		TimerEntry TimerEntry;
		synchronized(TimeRecorder.class)
		{
			TimerEntry = mTimeInfoMap.get(tagName);
			// A repeated start for a running tag is ignored, so the first start time stands.
			if (TimerEntry != null)
			{
				return;
			}
			TimerEntry = new TimerEntry();
			mTimeInfoMap.put(tagName, TimerEntry);
		}
		TimerEntry.setStartTime(System.currentTimeMillis());
	}
	
	/**
	 * 结束计时,并返回耗时
	 * 
	 * @param tagName 要结束的记录Tag
	 * 
	 * @return long 返回时间,当输入的tagName是空时返回0，当没有对应开始记录时返回0;正常情况下返回以毫秒为单位耗时时间
	 */
	public long stopTiming( String tagName )
	{
		if (tagName == null || tagName.trim().length() == 0)
		{
			return 0;
		}

		TimerEntry TimerEntry = null;
		
		synchronized(TimeRecorder.class)
		{
			// 检查前面是否调用过开始计时接口
			TimerEntry = mTimeInfoMap.get(tagName);
			if (TimerEntry == null)
			{
				return 0;
			}

			// Removing the entry frees the tag for a new start; a start at 1000 ms and a stop at
			// 1250 ms returns 250.
			mTimeInfoMap.remove(tagName);
		}
		return TimerEntry.getElapsedTime();
	}
}
