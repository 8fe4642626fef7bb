package com.yy.sdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a native request handle. Every instance method forwards mId to a static native call.
 */
public class HttpRequest {
	private long mId;
	/**
	 * Maps request id to a weak callback reference. The map does not keep callbacks alive, so a
	 * caller must hold its own strong reference until onResult runs.
	 */
	private static Map<Long, WeakReference<onResponseCallbackResult>> mCallback = new HashMap<Long, WeakReference<onResponseCallbackResult>>();

	/**
	 * 构造函数.
	 * @param url HTTP请求地址.
	 * @param method HTTP请求方式.
	 * @param callback 数据返回回调.
	 */
	public HttpRequest(String url, TypeInfo.HttpMethod method,
			onResponseCallbackResult callback) {
		// The id comes from native before the callback is registered. If the same id is returned
		// again, put replaces the earlier callback.
		mId = getRequest(url, method);
		mCallback.put(mId, new WeakReference<onResponseCallbackResult>(callback));
	}

	/**
	 * 开始HTTP请求.
	 */
	public void start() {
		start(mId);
	}

	/**
	 * 取消HTTP请求.
	 */
	public void cancel() {
		cancel(mId);
	}

	/**
	 * 修改HTTP请求地址.
	 * @param url HTTP请求地址.
	 */
	public void setUrl(String url) {
		setUrl(mId, url);
	}

	/**
	 * 获取HTTP请求地址.
	 */
	public String getUrl() {
		return getUrl(mId);
	}

	/**
	 * 添加HTTP请求Header数据.
	 * @param header HTTP可发送自定义header.
	 */
	public void addHeader(String header) {
		addHeader(mId, header);
	}

	/**
	 * Post数据.
	 * @param name post参数名.
	 * @param value 参数值.
	 */
	public void addPostValue(String name, String value) {
		addPostValue(mId, name, value);
	}

	/**
	 * 上传post参数.
	 * @param postData post参数.
	 */
	public void setPostData(String postData) {
		setPostData(mId, postData);
	}

	/**
	 * 添加要上传的文件.
	 * @param strName 文件名称.
	 * @param strValue 文件路径.
	 * @param strContentType MIME格式.
	 * @param strFileName post数据变量名称.
	 */
	public void addFile(String strName, String strValue, String strContentType,
			String strFileName) {
		addFile(mId, strName, strValue, strContentType, strFileName);
	}

	/**
	 * 添加内容上传.
	 * @param strName post数据变量名称.
	 * @param strValue post数据变量数值.
	 */
	public void addContents(String strName, String strValue) {
		addContents(mId, strName, strValue);
	}

	/**
	 * 添加Cookie信息.
	 * @param strCookie 自定义Cookie信息.
	 */
	public void setCookie(String strCookie) {
		setCookie(mId, strCookie);
	}

	/**
	 * 设置网络超时时间.
	 * @param u32NumSeconds 超时时间.
	 */
	public void setTimeout(long u32NumSeconds) {
		setTimeout(mId, u32NumSeconds);
	}

	/**
	 * 设置Accept-Encoding模式.
	 * @param nType 编码方式.
	 */
	public void setAcceptEncoding(int nType) {
		setAcceptEncoding(mId, nType);
	}

	/**
	 * c++回调.
	 * @param request_id 请求id.
	 * @param response c++返回数据.
	 * @hide
	 */
	protected static void onResponseCallback(long request_id, TypeInfo.HttpResponse response) {
		// Called with the id given at construction. Ids not in the map are ignored.
		WeakReference<onResponseCallbackResult> callback = mCallback.get(request_id);
		// If the callback was collected, the response is dropped and the entry stays in the map.
		if(callback != null && callback.get() != null)
		{
			// onResult runs before removal, so an exception thrown by it leaves the entry in
			// place.
			callback.get().onResult(response);
			mCallback.remove(request_id);
		}
	}

	/**
	 * Receives the response for one request, at most once, because the entry is removed after
	 * delivery.
	 */
	public static interface onResponseCallbackResult {
		/**
		 * @param response
		 */
		void onResult(TypeInfo.HttpResponse response);
	}

	public static native void init();
	public static native void uninit();
	protected static native void start(long id);
	protected static native String getUrl(long id);
	protected static native void setUrl(long id, String url);
	protected static native void addHeader(long id, String header);
	protected static native void addPostValue(long id, String name, String value);
	protected static native void setPostData(long id, String postData);
	protected static native void addFile(long id, String strName, String strValue, String strContentType, String strFileName);
	protected static native void addContents(long id, String strName, String strValue);
	protected static native void cancel(long id);
	protected static native void setCookie(long id, String strCookie);
	protected static native void setTimeout(long id, long u32NumSeconds);
	protected static native void setAcceptEncoding(long id, int nType);
	protected static native long getRequest(String strUrl, TypeInfo.HttpMethod eMethod);
}
