/*
 * Supplies anchor-side and audience-side video statistics as strings on request.
 */
package com.duowan.mobile.mediaproxy;

public interface IGetVideoHiidoStatInfo {
	public String onGetVideoAnchorStatInfo();
	public String onGetVideoAudienceStatInfo();
}
