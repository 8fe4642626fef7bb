/*
 * Handles callbacks from the Huawei push agent. onToken records in TokenRegisterState whether
 * registration succeeded. It passes a valid token to TokenStore and YYPushDeviceInfoHttp, and
 * gives it with a "huawei:" prefix to the app's token callback if one is set. Whether that
 * callback hand-off happened is reported as a success or failure HuaweiCallbackEvt. onPushMsg
 * turns a raw message into text for TokenStore.
 */
package com.yy.pushsvc.thirdparty;

import android.content.Context;
import android.os.Bundle;

import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;
import com.yy.pushsvc.receiver.YYPushCallBackManager;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.report.TokenRegisterState;
import com.yy.pushsvc.report.YYPushDeviceInfoHttp;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

public class PushHuaweiPushReceiver extends PushEventReceiver {
    @Override
    public final void onToken(Context context, String token, Bundle extras) {
        try {
            // A null token is recorded as a failed registration with "401" and "410". The success
            // path below uses "400".
            if (token == null || token.getBytes() == null) {
                TokenRegisterState.getInstance().addRegisterTokenState(
                        ThirdPartyPushType.PUSH_TYPE_HUAWEI,
                        false, "401",
                        null, "410");
                PushLog.inst().log("PushHuaweiPushReceiver.onToken token is null");
                return;
            }
            TokenRegisterState.getInstance().addRegisterTokenState(
                    ThirdPartyPushType.PUSH_TYPE_HUAWEI, true, null,
                    null, "400");

            TokenStore.getInstance().dispatchToken(context,
                    ThirdPartyPushType.PUSH_TYPE_HUAWEI, token);
            YYPushDeviceInfoHttp.getInstance().addThirdpartyToken(ThirdPartyPushType.PUSH_TYPE_HUAWEI, token);

            // The callback sees the token with its channel prefix: token "abc" becomes
            // "huawei:abc".
            String yyToken = "huawei:" + token;
			if(YYPushCallBackManager.getInstance().getPushTokenCallBack() != null) {
				PushLog.inst().log("PushHuaweiPushReceiver.onToken , call IYYPushTokenCallback.onSuccess, token = " + yyToken);
				YYPushCallBackManager.getInstance().getPushTokenCallBack().onSuccess(yyToken);
				PushReporter.getInstance().newReportSucEvtToHiido(
                        0L, "HuaweiCallbackEvt", "");
			}else {
                PushReporter.getInstance().newReportFailEvtToHiido(
                        0L, "HuaweiCallbackEvt", "", "", "");
				PushLog.inst().log("PushHuaweiPushReceiver.onToken, IYYPushTokenCallback is null");
			}
        }catch (Exception e) {
            // Any exception during the hand-off is recorded as the same failure as a null token,
            // then logged.
            TokenRegisterState.getInstance().addRegisterTokenState(
                    ThirdPartyPushType.PUSH_TYPE_HUAWEI,
                    false, "401",
                    null, "410");
            PushLog.inst().log("PushHuaweiPushReceiver.onToken error: " + StringUtil.exception2String(e));
        }
    }

    @Override
    public final boolean onPushMsg(Context context, byte[] bytes, Bundle extras) {
        // A null message returns false to the Huawei SDK. Otherwise the bytes are read in the
        // default charset, and TokenStore's result is returned as the handling result.
        if (bytes == null) return false;
        String content = new String(bytes);
        return TokenStore.getInstance().dispacthMsg(context,
                ThirdPartyPushType.PUSH_TYPE_HUAWEI, content);
    }

    @Override
    public final void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
    }

    private final boolean isStrInSquareBrackets(String str) {
        if (str == null) return false;
        return str.startsWith("[") && str.endsWith("]");
    }

    private final String getStrInSquareBrackets(String str) {
        if (!isStrInSquareBrackets(str)) return new String(str);
        return new String(str.substring(1, str.length() - 1));
    }
}
