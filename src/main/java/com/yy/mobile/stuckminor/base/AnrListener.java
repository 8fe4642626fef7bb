package com.yy.mobile.stuckminor.base;

/**
 * Called through a Handler on the looper of the thread that created the detector.
 */
public interface AnrListener
{
	/**
	 * Anr发生时的回调
	 * @param stackTrace 发生阻塞时的堆栈信息
	 */
	public void onAnr(final String stackTrace);
}
