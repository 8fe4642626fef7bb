/*
 * Mutable holder for share content. The constructor sets the type, title, text and image string,
 * and sets wxScene to 1; the other fields start at their declared defaults.
 */
package com.yy.android.sharesdk.entity;

import android.graphics.Bitmap;
import android.text.TextUtils;

public class ShareSnsContent {
	public int type;
	public Bitmap imgBit;
	public int qqShareType = 1;
	public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

	public int shareStyle = 0;

	public int wxScene; //场景值，默认 1

	public String transaction; //第三方标识 用户自己区分请求的唯一标识

	public String targetUrl;

	public ShareSnsContent(int type, String title, String textContext,
			String imgContext) {
		this.type = type;
		this.title = title;
		this.textContext = textContext;
		this.imgContext = imgContext;
		wxScene = 1;
	}

	public String getTextContext() {
		if (textContext != null)
			return textContext;
		else
			return "";
	}

	public String textContext;

	public String title;

	public String getTitle() {
		if (title == null) {
			return "";
		}
		return title;
	}

	public String imgContext;

	public String getTargetUrl() {
		if (targetUrl == null) {
			return "";
		}
		return targetUrl;
	}

	/**
	 * When transaction is null or empty, each call builds a new millisecond timestamp string and
	 * does not store it, so two calls can return different values.
	 */
	public String getTransaction() {
		if (TextUtils.isEmpty(transaction)) {
			return String.valueOf(System.currentTimeMillis());
		}
		return transaction;
	}

}
