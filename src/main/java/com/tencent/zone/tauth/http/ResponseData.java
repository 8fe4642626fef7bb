/*
 * Carries a status code and response body, and copies the body array both when it is stored and
 * when it is read.
 */
package com.tencent.zone.tauth.http;

/**
 *  标准请求返回类
 * <br>
 *
 */
public final class ResponseData {
	private int statusCode;
	private byte[] responseBody;
	
	public ResponseData(int statusCode, byte[] responseBody) {
		super();
		this.statusCode = statusCode;
		if (responseBody == null) {
			this.responseBody = null;
		} else {
			this.responseBody = responseBody.clone();
		}
	}
	
	public int getStatusCode() {
		return statusCode;
	}
	
	/**
	 * Each call returns a fresh copy, so callers can't alter the stored body; a null body is
	 * returned as null.
	 */
	public byte[] getResponseBody() {
		return responseBody == null ? null : responseBody.clone();
	}
	
}
