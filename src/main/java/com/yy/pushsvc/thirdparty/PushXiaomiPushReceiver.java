/*
 * Handles callbacks from the Xiaomi push SDK. Pass-through messages go to TokenStore.dispacthMsg,
 * and arrived or clicked notifications go to dispatchNotification. Each call passes the message
 * content and the Xiaomi channel type, and exceptions are only logged. onReceiveRegisterResult
 * takes the first command argument as the registration id and records the outcome in
 * TokenRegisterState. A usable id goes to TokenStore, to YYPushDeviceInfoHttp and, with a
 * "xiaomi:" prefix, to the app's token callback.
 */
package com.yy.pushsvc.thirdparty;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.yy.pushsvc.receiver.YYPushCallBackManager;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.report.TokenRegisterState;
import com.yy.pushsvc.report.YYPushDeviceInfoHttp;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

import java.util.List;

public class PushXiaomiPushReceiver extends PushMessageReceiver {
    @Override
    public final void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        try {
            String content = message.getContent();
            TokenStore.getInstance().dispacthMsg(context,
                    ThirdPartyPushType.PUSH_TYPE_XIAOMI, content);
        } catch (Exception e) {
            PushLog.inst().log("PushXiaomiPushReceiver.onReceivePassThroughMessage unmarshall failed: " +
                    StringUtil.exception2String(e));
        }
    }

    @Override
    public final void onNotificationMessageArrived(Context context, MiPushMessage message) {
        try {
            String content = message.getContent();
            // Arrived and clicked notifications share this path and differ only in the event name.
            TokenStore.getInstance().dispatchNotification(context,
                    "NotificationArrived", ThirdPartyPushType.PUSH_TYPE_XIAOMI, content);
        } catch (Exception e) {
            PushLog.inst().log("PushXiaomiPushReceiver.onNotificationMessageArrived unmarshall failed: " +
                    StringUtil.exception2String(e));
        }
    }

    @Override
    public final void onNotificationMessageClicked(Context context, MiPushMessage message) {
        try {
            String content = message.getContent();
            TokenStore.getInstance().dispatchNotification(context,
                    "NotificationClicked", ThirdPartyPushType.PUSH_TYPE_XIAOMI, content);
        } catch (Exception e) {
            PushLog.inst().log("PushXiaomiPushReceiver.onNotificationMessageClicked unmarshall failed: " +
                    StringUtil.exception2String(e));
        }
    }

    @Override
    public final void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> args = miPushCommandMessage.getCommandArguments();
        // The first argument, if there is one, holds the registration id; a null or empty list
        // leaves it null.
        String cmdArg1 = ((args != null && args.size() > 0) ? args.get(0) : null);
        // A "register" command with result 0 and an id is recorded as success with "300". A zero
        // result with a null id, a non-zero result, or any other command is recorded as a failure
        // with "310".
        if("register".equals(command)) {
            if(miPushCommandMessage.getResultCode() == 0L) {
                PushLog.inst().log("PushXiaomiPushReceiver.onReceiveRegisterResult regid is " +cmdArg1);
                // Success is recorded only for a non-null id. A null id skips this step, is
                // recorded as a "401" failure just below, and returns before any dispatch.
                if(cmdArg1 != null && cmdArg1.getBytes() != null)
                    TokenRegisterState.getInstance().addRegisterTokenState(
                        ThirdPartyPushType.PUSH_TYPE_XIAOMI, true, null,
                            null, "300");
                if(cmdArg1 == null) {
                    TokenRegisterState.getInstance().addRegisterTokenState(
                            ThirdPartyPushType.PUSH_TYPE_XIAOMI, false, "401",
                            null, "310");
                    return;
                } else if(cmdArg1.getBytes() == null) {
                    TokenRegisterState.getInstance().addRegisterTokenState(
                            ThirdPartyPushType.PUSH_TYPE_XIAOMI, false, "401",
                            null, "310");
                    PushLog.inst().log("PushXiaomiPushReceiver.onReceiveRegisterResult regid.bytes is null");
                }
                // The raw id goes to TokenStore and device info upload. Only the callback gets the
                // prefixed form: id "abc" becomes "xiaomi:abc".
                TokenStore.getInstance().dispatchToken(context,
                        ThirdPartyPushType.PUSH_TYPE_XIAOMI, cmdArg1);
                YYPushDeviceInfoHttp.getInstance().addThirdpartyToken(ThirdPartyPushType.PUSH_TYPE_XIAOMI, cmdArg1);

                String Token = "xiaomi:" + cmdArg1;

                // Without a token callback the id is still stored, but a failed XiaomiCallbackEvt
                // is reported.
                if(YYPushCallBackManager.getInstance().getPushTokenCallBack() != null) {
                    YYPushCallBackManager.getInstance().getPushTokenCallBack().onSuccess(Token);
                    PushReporter.getInstance().newReportSucEvtToHiido(
                            0L, "XiaomiCallbackEvt", "");
                    PushLog.inst().log("PushXiaomiPushReceiver.onReceiveRegisterResult, call IYYPushTokenCallback.onSuccess, token = " + Token);
                }else {
                    PushReporter.getInstance().newReportFailEvtToHiido(
                            0L, "XiaomiCallbackEvt", "", "", "");
                    PushLog.inst().log("PushXiaomiPushReceiver.onReceiveRegisterResult, IYYPushTokenCallback is null");
                }
            } else {
                // A non-zero result code is recorded as text together with the SDK's reason;
                // result 5 becomes error code "5".
                TokenRegisterState.getInstance().addRegisterTokenState(
                        ThirdPartyPushType.PUSH_TYPE_XIAOMI, false, String.valueOf(miPushCommandMessage.getResultCode()),
                        miPushCommandMessage.getReason(), "310");
                PushLog.inst().log("PushXiaomiPushReceiver.onReceiveRegisterResult failed, errorcode = " + miPushCommandMessage.getResultCode() + ", message = " + miPushCommandMessage.toString());
            }
        } else {
            // For any command other than "register", the command name itself is recorded as the
            // error code.
            TokenRegisterState.getInstance().addRegisterTokenState(
                    ThirdPartyPushType.PUSH_TYPE_XIAOMI, false, command,
                    null, "310");
            PushLog.inst().log("PushXiaomiPushReceiver.onReceiveRegisterResult command failed, command = " + command);
        }
    }
}
