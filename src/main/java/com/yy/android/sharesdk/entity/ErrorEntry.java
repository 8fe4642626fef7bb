/*
 * Mutable pair of an integer error code and its description, filled in field by field.
 */
package com.yy.android.sharesdk.entity;

public class ErrorEntry {

	/**
	 * 服务器错误信息
	 */
	public int code;

	/**
	 * 错误描述
	 */
	public String desc;

}
