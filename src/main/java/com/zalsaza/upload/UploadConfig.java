/*
 * Holds the app id and key. The fields are package-private, so code in the same package may also
 * read them directly.
 */
package com.zalsaza.upload;

/**
 * 配置类，填写appId(用户id)和appKey(验证key)
 *
 */
public class UploadConfig {
	String appId;
	String appKey;
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getAppKey() {
		return appKey;
	}
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
}
