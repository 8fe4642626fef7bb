/*
 * Both handlers forward only the message's custom payload with the Umeng channel type. Each wraps
 * its call, so a failure is logged rather than thrown into Umeng's handler.
 */
package com.yy.pushsvc.thirdparty;

import android.content.Context;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

/** Umeng's messages: pass-through ones go to the app as messages, notifications as arrived. */
public class PushUmengPushReceiver extends UmengMessageHandler {
    @Override
    public void dealWithCustomMessage(Context context, UMessage msg) {
        try {
            TokenStore.getInstance().dispacthMsg(context, ThirdPartyPushType.PUSH_TYPE_UMENG, msg.custom);
        } catch (Exception e) {
            PushLog.inst().log("PushUmengPushReceiver.dealWithCustomMessage failed: " + StringUtil.exception2String(e));
        }
    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        try {
            TokenStore.getInstance().dispatchNotification(context, "NotificationArrived",
                    ThirdPartyPushType.PUSH_TYPE_UMENG, msg.custom);
        } catch (Exception e) {
            PushLog.inst().log("PushUmengPushReceiver.dealWithNotificationMessage failed: " + StringUtil.exception2String(e));
        }
    }
}
