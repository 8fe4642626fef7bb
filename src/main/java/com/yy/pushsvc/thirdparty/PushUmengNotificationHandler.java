/*
 * Umeng calls dealWithCustomAction when a notification is clicked. The message's custom payload
 * goes to TokenStore.dispatchNotification, marked as a click on the Umeng channel.
 */
package com.yy.pushsvc.thirdparty;

import android.content.Context;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

/** A click on a Umeng notification goes to the app as a clicked notification. */
public class PushUmengNotificationHandler extends UmengNotificationClickHandler {
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        // Any exception from the dispatch is logged here and not thrown back into Umeng's handler.
        try {
            TokenStore.getInstance().dispatchNotification(context, "NotificationClicked",
                    ThirdPartyPushType.PUSH_TYPE_UMENG, msg.custom);
        } catch (Exception e) {
            PushLog.inst().log("PushUmengNotificationHandler.dealWithCustomAction failed: " + StringUtil.exception2String(e));
        }
    }
}
