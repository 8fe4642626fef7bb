/*
 * Handles the response of a one-key registration request that should return the user's phone
 * number. A JSON body whose "one_key_reg" object has a non-empty "user_acct" and no "err_cd"
 * supplies the number. The handler keeps that number on the controller, caches it in config both
 * plain and through encryptPhone, clears the cached order info and calls checkOrder. Every other
 * outcome falls back to FlowApi.getPhoneNumByNetInfo with the controller's session callback: an
 * HTTP failure, malformed JSON, an error code or an empty account.
 */
package com.unicom.xiaowo.inner.control;

import android.text.TextUtils;
import android.util.Log;

import com.unicom.xiaowo.inner.ipflow.network.FlowApi;
import com.unicom.xiaowo.inner.ipflow.http.RegisterListener;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PhoneNumberHandler extends RegisterListener {

    final IpFlowController controller;

    PhoneNumberHandler(IpFlowController ipFlowController) {
        this.controller = ipFlowController;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headerArr, String str) {
        try {
            JSONObject optJSONObject = new JSONObject(str).optJSONObject("one_key_reg");
            // A missing object or any non-empty err_cd value counts as a rejected request.
            if (optJSONObject == null || !TextUtils.isEmpty(optJSONObject.optString("err_cd"))) {
                FlowApi.getPhoneNumByNetInfo(this.controller.context, this.controller.sessionCallback);
                return;
            }
            // getString throws JSONException when user_acct is absent; that lands in the catch
            // below and takes the same fallback.
            if (TextUtils.isEmpty(optJSONObject.getString("user_acct"))) {
                FlowApi.getPhoneNumByNetInfo(this.controller.context, this.controller.sessionCallback);
            } else {
                this.controller.phoneNumber = optJSONObject.getString("user_acct");
                this.controller.notifyResult(9998, "获取手机号码成功，并缓存手机号码：" + this.controller.phoneNumber, false);
                this.controller.config.setPhoneNumber(this.controller.phoneNumber);
                this.controller.config.setEncodedPhoneNumber(this.controller.encryptPhone(this.controller.context, this.controller.phoneNumber));
                // Clearing order info before checkOrder means no order cached earlier stays next
                // to the new number.
                this.controller.config.setOrderInfo("");
                this.controller.checkOrder();
            }
        } catch (JSONException e) {
            Log.e("SdkInit", "getPhoneNumber catch JSONException e:" + e.getMessage());
            FlowApi.getPhoneNumByNetInfo(this.controller.context, this.controller.sessionCallback);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headerArr, String str, Throwable th) {
        FlowApi.getPhoneNumByNetInfo(this.controller.context, this.controller.sessionCallback);
    }
}
