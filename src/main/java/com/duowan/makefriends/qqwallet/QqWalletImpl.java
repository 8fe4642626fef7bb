/*
 * Starts QQ Wallet payments through the QQ open pay API. initQQWallet must run first, because it
 * creates the openApi that exePayApi needs. exePayApi then parses the server's payment JSON,
 * requires tokenId and sign, and fills a PayApi to hand to openApi.
 */
package com.duowan.makefriends.qqwallet;

import com.duowan.makefriends.common.provider.qqwallet.IQQWalletProvider;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.util.FP;
import com.silencedut.hub_annotation.HubInject;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

import org.json.JSONException;
import org.json.JSONObject;


@HubInject(api = IQQWalletProvider.class)
public class QqWalletImpl implements IQQWalletProvider{
    private IOpenApi openApi;
    /**
     * Shared by all instances and advanced on every payment attempt.
     */
    private static int serialCounter = 1;

    @Override
    public void onCreate() {

    }

    @Override
    public boolean initQQWallet() {
        openApi = OpenApiFactory.a(AppContext.instance.getContext(), "YOUR_QQ_APP_ID");
        // A null openApi skips both checks and still returns true; exePayApi then returns false
        // for every call.
        if (openApi != null) {
        if (!openApi.isMobileQQInstalled()) {
               MFToast.show(R.string.ww_not_install_qq);
                return false;
            }
            if (!openApi.isMobileQQSupportApi("pay")) {
                MFToast.show(R.string.ww_not_install_qq_not_suport);
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean exePayApi(String jsonStr) {
        if (openApi == null || FP.isEmpty(jsonStr)) {
            return false;
        }

        JSONObject jsonData;
        try {
            jsonData = new JSONObject(jsonStr);
            // getString throws when a key is missing, which lands in the catch and returns false;
            // an empty value is caught by the check below.
            String tokenId = jsonData.getString("tokenId");
            String sign = jsonData.getString("sign");
            if (FP.isEmpty(tokenId) || FP.isEmpty(sign)) {
                return false;
            }
            return startPayment(tokenId, sign, jsonData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    // Fills defaults first, then overrides them with the values from the server's JSON.
    private boolean startPayment(String tokenId, String sign, JSONObject jsonData) throws JSONException {
        PayApi api = new PayApi();
        api.a = "YOUR_QQ_APP_ID";
        api.j = String.valueOf(System.currentTimeMillis());
        api.k = System.currentTimeMillis() / 1000;
        api.i = tokenId;
        api.g = "";
        api.h = "";
        api.l = "YOUR_BARGAINOR_ID";
        api.n = sign;
        api.m = "HMAC-SHA1";
        api.e = serialCounter++ + "";
        api.f = "qwalletYOUR_QQ_APP_ID";


        // Each opt call replaces the value set above even when its key is absent, because
        // optString then gives an empty string and optLong gives 0. Only the three fields not read
        // here keep their earlier values.
        api.i = jsonData.optString("tokenId");
        api.a = jsonData.optString("appId");
        api.e = jsonData.optString("serialNumber");
        api.j = jsonData.optString("nonce");
        api.k = jsonData.optLong("timeStamp");
        api.l = jsonData.optString("bargainorId");
        api.n = jsonData.optString("sign");
        api.m = jsonData.optString("signType");
        // When the check on api fails, nothing is executed and false is returned.
        if (!api.c()) {
            return false;
        }
        openApi.execApi(api);
        return true;
    }
}
