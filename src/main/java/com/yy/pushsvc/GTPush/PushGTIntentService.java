/*
 * Turns GeTui callbacks into push SDK events. A non-empty client id is recorded as a successful
 * GeTui registration, handed to TokenStore and added to the device-info report. An empty or null
 * id is recorded as a failed registration.
 */
package com.yy.pushsvc.GTPush;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.yy.pushsvc.report.TokenRegisterState;
import com.yy.pushsvc.report.YYPushDeviceInfoHttp;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.thirdparty.ThirdPartyPushType;
import com.yy.pushsvc.util.PushLog;

/** GeTui's client id becomes the GeTui token; its pass-through messages go to the app. */
public class PushGTIntentService extends GTIntentService {
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        PushLog.inst().log("PushGTIntentService.onReceiveClientId id=" + clientId);
        if (clientId == null || clientId.equals("")) {
            // Recording a failure still gives TokenRegisterState's timeout check an answer for
            // GeTui, and the false flag also sends a failure event.
            TokenRegisterState.getInstance().addRegisterTokenState(ThirdPartyPushType.PUSH_TYPE_GETUI, false, "401", null, "610");
            return;
        }
        TokenRegisterState.getInstance().addRegisterTokenState(ThirdPartyPushType.PUSH_TYPE_GETUI, true, null, null, "600");
        // Runs after the state is stored, so the success is already recorded when TokenStore
        // passes the token on.
        TokenStore.getInstance().dispatchToken(context, ThirdPartyPushType.PUSH_TYPE_GETUI, clientId);
        YYPushDeviceInfoHttp.getInstance().addThirdpartyToken(ThirdPartyPushType.PUSH_TYPE_GETUI, clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        byte[] payload = message.getPayload();
        if (payload != null) {
            // The payload bytes are decoded with the platform default charset; a null payload is
            // dropped.
            TokenStore.getInstance().dispacthMsg(context, ThirdPartyPushType.PUSH_TYPE_GETUI, new String(payload));
        }
    }
}
