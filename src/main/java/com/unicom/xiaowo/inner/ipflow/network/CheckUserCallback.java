/*
 * Maps the outcome of the chkUser.do request onto AuthListener.onAuthResult codes. A parsed body
 * passes its rescode as an integer together with the parsed AuthResult. Failures pass null: code 5
 * for a missing stream, 2 for a socket timeout, and 1 for an empty body, unparseable JSON or any
 * other error.
 */
package com.unicom.xiaowo.inner.ipflow.network;

import com.unicom.xiaowo.inner.ipflow.listener.AuthListener;
import com.unicom.xiaowo.inner.ipflow.data.local.IpFlowLogger;
import com.unicom.xiaowo.inner.ipflow.model.AuthResult;
import com.unicom.xiaowo.inner.ipflow.http.ResponseCallback;
import com.unicom.xiaowo.inner.ipflow.util.StreamUtil;

import java.io.InputStream;
import java.net.SocketTimeoutException;

final class CheckUserCallback implements ResponseCallback {

	final AuthListener callback;

	CheckUserCallback(AuthListener callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(InputStream inputStream) {
		if (inputStream != null) {
			String result = StreamUtil.readString(inputStream);
			if (!result.equals("")) {
				AuthResult authResult = ResponseParser.parseBaseResponse(result);
				if (authResult != null) {
					// rescode is a numeric string, so "0000" becomes 0; server codes therefore
					// share one integer range with the local failure codes 1, 2 and 5.
					callback.onAuthResult(Integer.valueOf(authResult.getResCode()), authResult);
				} else {
					callback.onAuthResult(1, null);
				}
			} else {
				callback.onAuthResult(1, null);
			}
		} else {
			IpFlowLogger.logFailed("check user response FAILED");
			callback.onAuthResult(5, null);
		}
	}

	@Override
	public final void onError(Exception exception) {
		if (exception instanceof SocketTimeoutException) {
			callback.onAuthResult(2, null);
		} else {
			callback.onAuthResult(1, null);
			IpFlowLogger.logError("check user response on error");
		}
	}

}
