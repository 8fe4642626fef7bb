/*
 * Routes each broadcast to one callback, chosen by the first extra it carries in a fixed order:
 * token, set-tag result, delete-tag result, bind result, unbind result, notification event, then
 * plain message. Every callback is empty here, so a subclass overrides only the ones it needs. A
 * broadcast that matches none is ignored.
 */
package com.yy.pushsvc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.pushsvc.simplify.TokenStore;

/**
 * The app's receiver of the push SDK's broadcasts (action AppPushInfo.getPushReceiverAction):
 * each broadcast TokenStore sends is handed to the matching callback. The app extends it and
 * registers it for that action.
 */
public class YYPushMsgReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // The bound account is read once per broadcast and passed to the message and notification
        // callbacks; bind and unbind results use the account extra instead.
        String account = String.valueOf(TokenStore.getInstance().getBindAccount());
        if (intent.hasExtra("token_key_v1")) {
            String type = intent.getStringExtra("RealTokenType");
            // Any token type other than "yypush", including a missing one, is flagged as a
            // third-party token.
            onTokenReceived(type, intent.getByteArrayExtra("token_key_v1"), !"yypush".equals(type), context);
        } else if (intent.hasExtra("setTagRes")) {
            // The callback receives the -1 default when the extra holds no int.
            onSetTagRes(intent.getIntExtra("setTagRes", -1), context);
        } else if (intent.hasExtra("delTagRes")) {
            onDelTagRes(intent.getIntExtra("delTagRes", -1), context);
        } else if (intent.hasExtra("RegPushAppRes")) {
            onAppBindRes(intent.getIntExtra("RegPushAppRes", -1), intent.getStringExtra("account"), context);
        } else if (intent.hasExtra("UnregPushAppRes")) {
            onAppUnbindRes(intent.getIntExtra("UnregPushAppRes", -1), intent.getStringExtra("account"), context);
        } else if (intent.hasExtra("PushBroadcastType")) {
            // A missing MsgID gives 0. A PushBroadcastType other than the two names below is
            // dropped.
            long msgId = intent.getLongExtra("MsgID", 0);
            byte[] payload = intent.getByteArrayExtra("NotificationPayload");
            String type = intent.getStringExtra("PushBroadcastType");
            if ("NotificationArrived".equals(type)) {
                onNotificationArrived(msgId, payload, account, context);
            } else if ("NotificationClicked".equals(type)) {
                onNotificationClicked(msgId, payload, account, context);
            }
        } else if (intent.hasExtra("payload")) {
            // Checked last, so a broadcast that also carries any extra tested above never reaches
            // onPushMessageReceived.
            onPushMessageReceived(intent.getLongExtra("MsgID", 0), intent.getByteArrayExtra("payload"), account, context);
        }
    }

    public void onTokenReceived(String type, byte[] token, boolean is3rdPartyToken, Context context) {
    }

    public void onAppBindRes(int resCode, String account, Context context) {
    }

    public void onAppUnbindRes(int resCode, String account, Context context) {
    }

    public void onSetTagRes(int resCode, Context context) {
    }

    public void onDelTagRes(int resCode, Context context) {
    }

    public void onPushMessageReceived(long msgId, byte[] content, String account, Context context) {
    }

    public void onNotificationArrived(long msgId, byte[] content, String account, Context context) {
    }

    public void onNotificationClicked(long msgId, byte[] content, String account, Context context) {
    }
}
