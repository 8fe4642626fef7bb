/*
 * Receives the outcome of a WeChat payment. The activity builds an IWXAPI for the app key and
 * hands its intent to the SDK, which calls back onReq or onResp on this instance. onResp logs the
 * result code, shows a toast only for code -1, and closes the activity, so the screen lasts only
 * as long as one callback.
 */
package com.duowan.makefriends.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.sdkp.login.utlis.ThirdPartyInfoUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        wxApi = WXAPIFactory.createWXAPI(this,ThirdPartyInfoUtils.getAppKeyFromType(2));
        // Passing this activity as the handler is how the SDK reaches onReq and onResp.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest delivery when the activity is reused
        // rather than recreated.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq arg0) {
        SLog.info("yyRechargeCenter", "wwd weixinPay onRea:" + arg0.toString());
    }

    @Override
    public void onResp(BaseResp resp) {
        SLog.info("yyRechargeCenter", "wwd weixinPay onPayFinish, errCode = %d type=%d",
                resp.errCode, resp.getType());
        // Code 0 is logged as success and -2 as a user cancel; every other code, -1 included,
        // takes the default log line.
        switch (resp.errCode) {
            case 0:
                SLog.info("yyRechargeCenter", "yyRechargeCenter:third pay success by weixin!");
                break;
            case -2:
                SLog.info("yyRechargeCenter",
                        "yyRechargeCenter:third pay failure by weixin! USER_CANCEL");
                break;
            default:
                SLog.info("yyRechargeCenter",
                        "yyRechargeCenter:third pay failure by weixin! AUTH_DENIED");
                break;
        }

        // Checked apart from the switch, so -1 gets both the default log line and the failure
        // toast.
        if (resp.errCode == -1) {
            SLog.info("yyRechargeCenter", "yyRechargeCenter:third pay failure by weixin!");

            ToastUtil.show6("支付失败");
        }

        // Runs after every response whatever its code, so no result leaves this activity open.
        finish();
    }
}
