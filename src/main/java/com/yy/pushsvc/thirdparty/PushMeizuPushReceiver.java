/*
 * Handles callbacks from the Meizu push SDK and forwards them to TokenStore under the Meizu
 * channel type. Pass-through messages go to dispacthMsg. Arrived and clicked notifications go to
 * dispatchNotification with the message's self-defined content and the event names
 * "NotificationArrived" or "NotificationClicked". onRegisterStatus turns the push id into a token:
 * a missing id is recorded as a failure. A present id is recorded, stored, and reported to the
 * app's token callback with a "meizu:" prefix. The remaining SDK callbacks have empty bodies, so
 * those events are ignored.
 */
package com.yy.pushsvc.thirdparty;

import android.content.Context;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.yy.pushsvc.receiver.YYPushCallBackManager;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.report.TokenRegisterState;
import com.yy.pushsvc.report.YYPushDeviceInfoHttp;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

public class PushMeizuPushReceiver extends MzPushMessageReceiver {
    private static final String TAG = "PushMeizuPushReceiver";
    @Override
    public void onMessage(Context context, String message) {
        // Failures while dispatching are logged and never reach the SDK.
        try {
            TokenStore.getInstance().dispacthMsg(context,
                    ThirdPartyPushType.PUSH_TYPE_MEIZU, message);
        } catch (Exception e) {
            PushLog.inst().log("PushMeizuPushReceiver.onMessage unmarshall failed: " +
                    StringUtil.exception2String(e));
        }
    }

    /**
     * The deprecated registration callbacks do nothing; registration results are read only in
     * onRegisterStatus.
     */
    @Deprecated
    @Override
    public void onRegister(Context context, String pushId) {

    }

    @Deprecated
    @Override
    public void onUnRegister(Context context, boolean success) {

    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // The push id is the Meizu token. A null or empty id counts as a failure, and the SDK's
        // own code and message are recorded with "810".
        String meizuToken = registerStatus.getPushId();
        if(meizuToken == null || meizuToken.equals(""))
        {
            TokenRegisterState.getInstance().addRegisterTokenState(
                    ThirdPartyPushType.PUSH_TYPE_MEIZU,
                    false, registerStatus.getCode(), registerStatus.getMessage(),
                    "810");
            return;
        }
        PushLog.inst().log("PushMeizuPushReceiver.onRegisterStatus meizuToken:" + meizuToken  +",registerStatus:" + registerStatus + ", code:" + registerStatus.getCode());
        // On success the token goes to device info upload, then to registration state (recorded
        // with "800"), then to TokenStore, all before the app callback.
        YYPushDeviceInfoHttp.getInstance().addThirdpartyToken(ThirdPartyPushType.PUSH_TYPE_MEIZU, meizuToken);
        TokenRegisterState.getInstance().addRegisterTokenState(
                ThirdPartyPushType.PUSH_TYPE_MEIZU,
                true, null, null,
                "800");
        TokenStore.getInstance().dispatchToken(context,
                ThirdPartyPushType.PUSH_TYPE_MEIZU, meizuToken);
        // For example, push id "abc" reaches the callback as "meizu:abc".
        String yyToken = "meizu:" + meizuToken;

        // With no token callback set, the token is still stored, but a failed MeizuCallbackEvt is
        // reported instead of a successful one.
        if(YYPushCallBackManager.getInstance().getPushTokenCallBack() != null) {
            YYPushCallBackManager.getInstance().getPushTokenCallBack().onSuccess(yyToken);
            PushLog.inst().log("PushMeizuPushReceiver.onRegisterStatus, call IYYPushTokenCallback.onSuccess, token = " + yyToken);
            PushReporter.getInstance().newReportSucEvtToHiido(
                    0L, "MeizuCallbackEvt", "");

        }else {
            PushReporter.getInstance().newReportFailEvtToHiido(
                    0L, "MeizuCallbackEvt", "", "", "");
            PushLog.inst().log("PushMeizuPushReceiver.onRegisterStatus, IYYPushTokenCallback is null");
        }
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {

    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        try {
            // toString runs inside the try, so a null message is logged as a failure rather than
            // thrown.
            PushLog.inst().log("PushMeizuPushReceiver.onNotificationArrived message:" + mzPushMessage.toString());
            String message = mzPushMessage.getSelfDefineContentString();
            TokenStore.getInstance().dispatchNotification(context,
                    "NotificationArrived", ThirdPartyPushType.PUSH_TYPE_MEIZU, message);
        } catch (Exception e) {
            PushLog.inst().log("PushMeizuPushReceiver.onNotificationArrived unmarshall failed: " +
                    StringUtil.exception2String(e));
        }
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        try {
            PushLog.inst().log("PushMeizuPushReceiver.onNotificationClicked message:" + mzPushMessage.toString());
            // Clicks take the same path as arrivals and differ only in the event name passed.
            String message = mzPushMessage.getSelfDefineContentString();
            TokenStore.getInstance().dispatchNotification(context,
                    "NotificationClicked", ThirdPartyPushType.PUSH_TYPE_MEIZU, message);
        } catch (Exception e) {
            PushLog.inst().log("PushMeizuPushReceiver.onNotificationClicked unmarshall failed: " +
                    StringUtil.exception2String(e));
        }
    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {

    }
}
