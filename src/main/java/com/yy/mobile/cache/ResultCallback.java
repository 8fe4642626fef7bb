package com.yy.mobile.cache;

/**
 * 缓存取值结果回调
 */
public interface ResultCallback {
	/**
	 * 获取缓存成功的回调方法
	 */
	void onResult(String data) throws Exception;
}
