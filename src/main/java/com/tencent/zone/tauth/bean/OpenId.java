/*
 * Holds an open ID together with the client ID it was issued for; both fields are set at
 * construction and can be changed through setters.
 */
package com.tencent.zone.tauth.bean;

/**
 *  openid对象
 * <br>
 *
 */
public class OpenId {
	private String mOpenId;
	private String mClientId;
	
	public OpenId(String openId, String clientId) {
		this.mOpenId = openId;
		this.mClientId = clientId;
	}
	
	public String getOpenId() {
		return mOpenId;
	}
	
	public void setOpenId(String openId) {
		this.mOpenId = openId;
	}
	
	public String getClientId() {
		return mClientId;
	}
	
	public void setClientId(String clientId) {
		this.mClientId = clientId;
	}
	
	/**
	 * Returns only the open ID, so logging or string concatenation shows the ID without the client
	 * ID.
	 */
	@Override
	public String toString() {
		return mOpenId;
	}
}
