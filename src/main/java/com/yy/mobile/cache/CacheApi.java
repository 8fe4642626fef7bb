/*
 * Asynchronous string cache contract: reads answer through callbacks, and values can be written,
 * removed and cleared.
 */
package com.yy.mobile.cache;

public interface CacheApi {
	void getAsync(String key,ResultCallback callback);
	void getAsyncWithError(String key,ResultCallback callback,ErrorCallback errorCallback);
	void put(String key,String data);
	void putWithExpire(String key,String data,long millis);
	void remove(String key);
	void clear();
}
