package com.yy.mobile.stuckminor.base;

/**
 * Called only for messages whose cost already exceeded the printer's interval.
 */
public interface MsgStatsListener
{
	// msgInfo cost over 50ms
	public void onMsgReport(final MsgInfo msgInfo);
	
	// msg cost 50ms or less
	public void onMsgCostLow(final long realCost);
}
