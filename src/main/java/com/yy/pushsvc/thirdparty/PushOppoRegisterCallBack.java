/*
 * The Oppo SDK calls onRegister with a result code and a register id. A code of 0 with a non-empty
 * id is recorded as a success, and the id is then handed to TokenStore and YYPushDeviceInfoHttp.
 * Anything else is recorded as a failure with the code, and nothing is stored. onUnRegister only
 * logs.
 */
package com.yy.pushsvc.thirdparty;

import com.coloros.mcssdk.callback.PushCallback;
import com.yy.pushsvc.YYPush;
import com.yy.pushsvc.report.TokenRegisterState;
import com.yy.pushsvc.report.YYPushDeviceInfoHttp;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushLog;

/** The Oppo registration result: the register id is stored and reported like other tokens. */
public class PushOppoRegisterCallBack implements PushCallback {
    @Override
    public void onRegister(int code, String registerId) {
        PushLog.inst().log("PushOppoRegisterCallBack.onRegister code=" + code + ", id=" + registerId);
        // A nonzero code fails even when an id is present, and a null or empty id fails even with
        // code 0.
        if (code != 0 || registerId == null || registerId.equals("")) {
            TokenRegisterState.getInstance().addRegisterTokenState(ThirdPartyPushType.PUSH_TYPE_OPPO, false,
                    String.valueOf(code), null, "910");
            return;
        }
        TokenRegisterState.getInstance().addRegisterTokenState(ThirdPartyPushType.PUSH_TYPE_OPPO, true, null, null, "900");
        // Without a context on YYPush the token is not dispatched to the app, but it is still
        // added to YYPushDeviceInfoHttp below.
        if (YYPush.getInstace().getContext() != null) {
            TokenStore.getInstance().dispatchToken(YYPush.getInstace().getContext(), ThirdPartyPushType.PUSH_TYPE_OPPO, registerId);
        }
        YYPushDeviceInfoHttp.getInstance().addThirdpartyToken(ThirdPartyPushType.PUSH_TYPE_OPPO, registerId);
    }

    @Override
    public void onUnRegister(int code) {
        PushLog.inst().log("PushOppoRegisterCallBack.onUnRegister code=" + code);
    }
}
