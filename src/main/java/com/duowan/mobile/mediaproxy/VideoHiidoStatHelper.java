/*
 * Implements both stat-info callbacks by returning null; init only makes sure the
 * VideoHiidoStatInfo singleton exists and does not register this object with it.
 */
package com.duowan.mobile.mediaproxy;

public class VideoHiidoStatHelper implements IGetVideoHiidoStatInfo {
	public void init() {
		VideoHiidoStatInfo.getInstance();
	}

	@Override
	public String onGetVideoAnchorStatInfo() {
		return null;
	}


	@Override
	public String onGetVideoAudienceStatInfo() {
		return null;
	}
}
