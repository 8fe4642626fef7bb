/*
 * Extracts a phone number from the getPhoneNumByNetInfo.do response and passes it to
 * SessionCallback.onPhoneNumber. Each response or error leads to one onPhoneNumber call. Success
 * passes the number. A missing stream, empty body, non-"0000" rescode, malformed JSON or transport
 * error passes an empty string, so the receiver treats "" as failure.
 */
package com.unicom.xiaowo.inner.ipflow.network;

import com.unicom.xiaowo.inner.ipflow.data.local.IpFlowLogger;
import com.unicom.xiaowo.inner.ipflow.http.ResponseCallback;
import com.unicom.xiaowo.inner.ipflow.util.StreamUtil;
import com.unicom.xiaowo.inner.ipflow.interfaces.SessionCallback;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

final class PhoneNumberByNetCallback implements ResponseCallback {

	final SessionCallback callback;

	PhoneNumberByNetCallback(SessionCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(InputStream inputStream) {
		if (inputStream != null) {
			String result = StreamUtil.readString(inputStream);
			if (!result.equals("")) {
				try {
					JSONObject jSonObject = new JSONObject(result);
					if(jSonObject.getString("rescode").equals("0000")){
						// data is read with getString and parsed a second time; getString also
						// returns an embedded object as text, so either a nested object or a
						// string holding JSON is accepted.
						JSONObject jsondata=new JSONObject(jSonObject.getString("data"));
						String phone=jsondata.getString("phone");
						// A missing phone key throws JSONException and ends in the catch, which
						// reports "".
						callback.onPhoneNumber(phone);
					}else{
						// This path reports failure without logging, unlike the other failure
						// paths.
						callback.onPhoneNumber("");
					}
				} catch (JSONException exception) {
					callback.onPhoneNumber("");
					IpFlowLogger.logFailed("get phone number response FAILED");
				}
			} else {
				callback.onPhoneNumber("");
				IpFlowLogger.logFailed("get phone number response FAILED");
			}
		} else {
			callback.onPhoneNumber("");
			IpFlowLogger.logFailed("get phone number response FAILED");
		}
	}

	@Override
	public final void onError(Exception exception) {
		callback.onPhoneNumber("");
		IpFlowLogger.logError("get phone number by net info response on error");
	}
}
