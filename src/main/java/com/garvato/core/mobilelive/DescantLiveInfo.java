/*
 * Mutable holder for one descant session's id, title, start time and status.
 */
package com.garvato.core.mobilelive;

/**
 * @Title: DescantLiveInfo.java
 * @Package com.garvato.core.mobilelive
 */
public class DescantLiveInfo {
	public String descantId;
	public String descantTitle;
	public long descantStartTime;
	public int descantStatus;
	
	/**
	 * Returns the holder to its empty state, with status back at LiveCodes.STATUS_0.
	 */
	public void reset() {
		this.descantId = null;
		this.descantTitle = null;
		this.descantStartTime = 0;
		this.descantStatus = LiveCodes.STATUS_0;
	}
}
