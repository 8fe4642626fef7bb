package com.yy.mobile.stuckminor.loopermintor;

/**
 * Called on the looper's own thread. Real times come from elapsedRealtime, CPU times from
 * currentThreadTimeMillis, all in ms.
 */
interface MsgExecuteListener
{
	
	/**
	 * 开始处理某一个消息
	 * 
	 * @param tag 当前消息的标志
	 * @param inRealTime 开始的真实时间
	 * @param inCpuTime 开始的Cpu时间
	 */
	public void onMessageStart(String tag, long inRealTime, long inCpuTime);
	
	/**
	 * 结束对某一消息的处理
	 * 
	 * @param tag 当前消息的标志
	 * @param outRealTime 真实时间
	 * @param outCpuTime cpu时间
	 * @param realCost 真是耗时
	 * @param cpuCost cpu耗时，当前线程在cpu上的运行耗时
	 */
	public void onMessageEnd(String tag, long outRealTime, long outCpuTime, long realCost, long cpuCost);
}
