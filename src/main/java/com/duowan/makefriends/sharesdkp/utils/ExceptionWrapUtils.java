/*
 * Turns the SDK's missing-client exceptions into the app's ClientNotExistException, so callers
 * check one type; other throwables, including null, are returned as they are.
 */
package com.duowan.makefriends.sharesdkp.utils;

import cn.sharesdk.tencent.qq.QQClientNotExistException;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.duowan.makefriends.common.provider.share.exception.ClientNotExistException;

public class ExceptionWrapUtils {

	private ExceptionWrapUtils() {
	}

	public static Throwable wrapClientNotExist(Throwable throwable) {
		// Two separate QQClientNotExistException classes, from the qq and qzone packages, are both
		// tested.
		if (throwable instanceof QQClientNotExistException
				|| throwable instanceof cn.sharesdk.tencent.qzone.QQClientNotExistException
				|| throwable instanceof WechatClientNotExistException) {
			return new ClientNotExistException(throwable);
		} else {
			return throwable;
		}
	}

}
