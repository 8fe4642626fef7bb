/*
 * Common HTTP reply fields; success needs both code equal to HTTP_OK and the isSuccessful flag.
 */
package com.duowan.makefriends.httputil.vo.makefriends;

/**
 * 
 * 统一http请求返回的
 *
 */
public class MFHttpBaseData
{
	public static final int HTTP_OK = 1;

	public int code;

	private boolean isSuccessful;

	public String message;

	public boolean isSuccess(){return code == HTTP_OK && isSuccessful;}
}
