/*
 * Adapts the getUserFlowInfo.do response to QueryListener.onResult(code, hasOrder, result). Code 0
 * means the body parsed, with hasOrder true only when the OrderInfo carries data. Code 1 with a
 * null result covers a missing stream, an empty body, a parse failure or a transport error.
 */
package com.unicom.xiaowo.inner.ipflow.network;

import com.unicom.xiaowo.inner.ipflow.listener.QueryListener;
import com.unicom.xiaowo.inner.ipflow.data.local.IpFlowLogger;
import com.unicom.xiaowo.inner.ipflow.model.OrderInfo;
import com.unicom.xiaowo.inner.ipflow.http.ResponseCallback;
import com.unicom.xiaowo.inner.ipflow.util.StreamUtil;

import java.io.InputStream;

final class UserFlowInfoCallback implements ResponseCallback {

	final QueryListener callback;

	UserFlowInfoCallback(QueryListener callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(InputStream inputStream) {
		if (inputStream != null) {
			String result = StreamUtil.readString(inputStream);
			if (!result.equals("")) {
				OrderInfo orderInfo = ResponseParser.parseOrderInfo(result);
				if (orderInfo != null) {
					// Data is only set for rescode "0000", so any other server code still yields
					// code 0 but with hasOrder false, which OrderResultHandler handles as no
					// order.
					if (orderInfo.getData() != null) {
						callback.onResult(0, true, orderInfo);
					} else {
						callback.onResult(0, false, orderInfo);
					}
				} else {
					callback.onResult(1, false, null);
				}
			} else {
				callback.onResult(1, false, null);
			}
		} else {
			callback.onResult(1, false, null);
		}
	}

	@Override
	public final void onError(Exception exception) {
		callback.onResult(1, false, null);
		IpFlowLogger.logError("get user flow info response on error");
	}

}
