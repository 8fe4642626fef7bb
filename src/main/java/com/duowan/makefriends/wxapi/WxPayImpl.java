/*
 * Implements the app's WeChat provider: it creates and registers an IWXAPI for the app key and
 * uses it to check for WeChat and to send payment requests. sendPay turns a JSON order string into
 * a PayReq. The shared api field is filled by isWXAppInstalled, which sendPay calls first when the
 * field is still null.
 */
package com.duowan.makefriends.wxapi;

import com.duowan.makefriends.common.provider.wxapi.IWxApiProvider;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.sdkp.login.utlis.ThirdPartyInfoUtils;
import com.silencedut.hub_annotation.HubInject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers this class with the hub as the implementation of IWxApiProvider.
 */
@HubInject(api = IWxApiProvider.class)
public class  WxPayImpl implements IWxApiProvider {

    IWXAPI api;
    @Override
    public boolean isWXAppInstalled() {
        // Each call builds and registers a new api instance, replacing the one held in the field.
        api = WXAPIFactory.createWXAPI(AppContext.instance.getContext(), ThirdPartyInfoUtils.getAppKeyFromType(2), false);
        api.registerApp(ThirdPartyInfoUtils.getAppKeyFromType(2));
        return api.isWXAppInstalled();
    }


    @Override
    public void sendPay(String args) {
        try {
            JSONObject json = new JSONObject(args);
            // A reply carrying a "retcode" key is treated as an error and only logged; any other
            // reply must hold all seven order fields.
            if (!json.has("retcode")) {
                PayReq req = new PayReq();
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.packageValue = json.getString("package");
                // getString throws JSONException when any of these keys is absent, which skips the
                // send and ends in the catch below.
                req.sign = json.getString("sign");

                // make sure the WeChat api has been created
                if(api==null){
                    isWXAppInstalled();
                }
                api.sendReq(req);
            } else {
                SLog.error("WxPayImpl", "Wexin charge error, url=" + args);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onCreate() {

    }
}
