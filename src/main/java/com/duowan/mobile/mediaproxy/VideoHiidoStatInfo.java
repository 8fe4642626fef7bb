/*
 * A lazily created singleton that forwards requests for anchor and audience statistics to one
 * registered provider, returning an empty string when no provider is set.
 */
package com.duowan.mobile.mediaproxy;

public class VideoHiidoStatInfo {
	private static VideoHiidoStatInfo mInstance = null;
	/**
	 * This field is static, so setting it through any instance replaces the single provider that
	 * every caller shares.
	 */
	private static IGetVideoHiidoStatInfo mIGetVideoHiidoStatInfo = null;

	public static VideoHiidoStatInfo getInstance()
	{
		if(null == mInstance)
		{
			mInstance = new VideoHiidoStatInfo();
		}
		return mInstance;
	}

	public IGetVideoHiidoStatInfo getmIGetVideoHiidoStatInfo() {
		return mIGetVideoHiidoStatInfo;
	}

	public void setmIGetVideoHiidoStatInfo(
			IGetVideoHiidoStatInfo mIGetVideoHiidoStatInfo) {
		VideoHiidoStatInfo.mIGetVideoHiidoStatInfo = mIGetVideoHiidoStatInfo;
	}

	public String getAnchorStatData()
	{
		// An empty string means no provider is set, but a registered provider may still return
		// null, as VideoHiidoStatHelper does.
		if((null != mIGetVideoHiidoStatInfo))
		{
			return mIGetVideoHiidoStatInfo.onGetVideoAnchorStatInfo();
		}
		else
		{
			return "";
		}
	}

	public String getAudienceStatData()
	{
		if((null != mIGetVideoHiidoStatInfo))
		{
			return mIGetVideoHiidoStatInfo.onGetVideoAudienceStatInfo();
		}
		else
		{
			return "";
		}
	}
}
