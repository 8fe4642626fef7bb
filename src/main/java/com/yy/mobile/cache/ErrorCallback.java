package com.yy.mobile.cache;

/**
 * 异常回调
 */
public interface ErrorCallback {
	/**
	 * Cache客户端对应的方法抛出异常时，调用返回。
	 */
	void onError(CacheException e) throws Exception;
}
