/*
 * Turns response bodies into model objects. Each method returns null when the body is not JSON or
 * lacks rescode or resmsg, and callers treat that null as a parse failure.
 */
package com.unicom.xiaowo.inner.ipflow.network;

import com.unicom.xiaowo.inner.ipflow.model.AuthResult;
import com.unicom.xiaowo.inner.ipflow.model.OrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

	public static AuthResult parseBaseResponse(String response) {
		AuthResult result;
		JSONObject jSonObject;
		try {
			result = new AuthResult();
			jSonObject = new JSONObject(response);
			result.setResCode(jSonObject.getString("rescode"));
			result.setResMsg(jSonObject.getString("resmsg"));
		} catch (JSONException e) {
			result = null;
		}
		return result;
	}

	public static OrderInfo parseOrderInfo(String response) {
		OrderInfo result;
		JSONObject jSonObject;
		try {
			result = new OrderInfo();
			jSonObject = new JSONObject(response);
			String rescode = jSonObject.getString("rescode");
			result.setResCode(rescode);
			result.setResMsg(jSonObject.getString("resmsg"));
			// Only the success code "0000" sets data, and then a missing or non-array data field
			// makes the whole result null. Other codes leave data unset, which
			// UserFlowInfoCallback checks with getData() != null.
			if (rescode.equals("0000")) {
				result.setData(jSonObject.getJSONArray("data").toString());
			}
		} catch (JSONException e) {
			result = null;
		}
		return result;
	}
}
