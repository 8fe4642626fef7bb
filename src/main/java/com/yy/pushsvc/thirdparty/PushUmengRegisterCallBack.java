/*
 * Umeng reports registration through onSuccess or onFailure. Each records the outcome in
 * TokenRegisterState and sends an event through PushReporter, except an empty token, which returns
 * early. Only a non-empty token on success is dispatched to the app through TokenStore.
 */
package com.yy.pushsvc.thirdparty;

import com.umeng.message.IUmengRegisterCallback;
import com.yy.pushsvc.YYPush;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.report.TokenRegisterState;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushLog;

/** Takes the Umeng device token: stored and sent to the app like the other channels' tokens. */
public class PushUmengRegisterCallBack implements IUmengRegisterCallback {
    @Override
    public void onSuccess(String deviceToken) {
        PushLog.inst().log("PushUmengRegisterCallBack.onSuccess token=" + deviceToken);
        // A null or empty token on success is recorded as a failure with code "401" and status
        // "510", and no event goes to PushReporter.
        if (deviceToken == null || deviceToken.equals("")) {
            TokenRegisterState.getInstance().addRegisterTokenState(ThirdPartyPushType.PUSH_TYPE_UMENG, false, "401", null, "510");
            return;
        }
        TokenRegisterState.getInstance().addRegisterTokenState(ThirdPartyPushType.PUSH_TYPE_UMENG, true, null, null, "500");
        // Without a YYPush context the token is not dispatched, but the success event below is
        // still reported.
        if (YYPush.getInstace().getContext() != null) {
            TokenStore.getInstance().dispatchToken(YYPush.getInstace().getContext(), ThirdPartyPushType.PUSH_TYPE_UMENG, deviceToken);
        }
        PushReporter.getInstance().newReportSucEvtToHiido(0L, "UmengCallbackEvt", deviceToken);
    }

    @Override
    public void onFailure(String code, String reason) {
        PushLog.inst().log("PushUmengRegisterCallBack.onFailure code=" + code + ", reason=" + reason);
        // Umeng's own code and reason are recorded as given, with the same "510" status as an
        // empty token.
        TokenRegisterState.getInstance().addRegisterTokenState(ThirdPartyPushType.PUSH_TYPE_UMENG, false, code, reason, "510");
        PushReporter.getInstance().newReportFailEvtToHiido(0L, "UmengCallbackEvt", "", code, reason);
    }
}
