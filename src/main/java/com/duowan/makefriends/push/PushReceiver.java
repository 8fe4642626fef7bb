/*
 * Bridges the push service to the app and posts the app's own chat notifications. Each
 * push-service callback first calls the base class. Bind, unbind, message and notification events
 * are then forwarded to the IPushReceiver implementation found through Transfer, with payload
 * bytes turned into Strings. Static helpers cancel groups of notifications by their
 * NotificationUtil ids and announce a locally received Message as a notification that opens the
 * app. A process-wide volatile flag, set by enableBackgroundPushNotify, decides whether those
 * local announcements are made.
 */
package com.duowan.makefriends.push;

import android.content.Context;

import android.app.PendingIntent;
import android.content.Intent;

import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.msg.bean.Message;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.push.api.IPushReceiver;
import com.yy.pushsvc.receiver.YYPushMsgReceiver;

public class PushReceiver extends YYPushMsgReceiver {
    /** The "cmd" of a chat notification's intent: the main screens open the chat (or new friends) from it. */
    public static final String PUSH_CMD_IMCHAT = "imchat";

    /** Whether messages that arrive while the app is in the background are announced. */
    private static volatile boolean sBackgroundPushNotify = true;

    /**
     * handleFakePushMessage reads this flag on every call; it is volatile, so a change made on any
     * thread is seen there.
     */
    public static void enableBackgroundPushNotify(boolean enable) {
        sBackgroundPushNotify = enable;
    }

    /** Removes every notification of the app. */
    public static void clear() {
        NotificationUtil.cancelAll(AppContext.instance.getContext());
    }

    /** Removes the chat and new-friend notifications. */
    public static void clearIm() {
        Context context = AppContext.instance.getContext();
        NotificationUtil.cancel(context, NotificationUtil.ID_NOTIFY_NORMAL_MSG);
        NotificationUtil.cancel(context, NotificationUtil.ID_NOTIFY_NEW_FRIEND_MSG);
    }

    /** Removes the notifications of the feed (likes, comments, replies). */
    public static void clearFeed() {
        Context context = AppContext.instance.getContext();
        NotificationUtil.cancel(context, NotificationUtil.ID_NOTIFY_FEED_LOVE_MSG);
        NotificationUtil.cancel(context, NotificationUtil.ID_NOTIFY_FEED_COMMIT_MSG);
        NotificationUtil.cancel(context, NotificationUtil.ID_NOTIFY_FEED_REPLY_MSG);
    }

    /**
     * Announces a message that came over the app's own connection (not through the push
     * service) the way a push would be: a notification from its sender that opens the app.
     * Nothing is shown while background notices are off.
     */
    public static void handleFakePushMessage(Message msg) {
        if (msg == null || !sBackgroundPushNotify) {
            return;
        }
        Context context = AppContext.instance.getContext();
        // Falls back to an empty Intent when the package has no launch activity, so the extras can
        // still be attached.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            launch = new Intent();
        }
        launch.putExtra(NotificationUtil.NOTIFICATION_EXTRA_UID, msg.getUid());
        launch.putExtra(NotificationUtil.NOTIFICATION_EXTRA_FROM_NOTIFICATION, true);
        // New-friend messages get their own notification id, the one clearIm also cancels; every
        // other chat type uses the normal message id.
        int id = msg.getChatType() == Message.ChatType.CHAT_NEW_FRIEND
                ? NotificationUtil.ID_NOTIFY_NEW_FRIEND_MSG : NotificationUtil.ID_NOTIFY_NORMAL_MSG;
        launch.putExtra(NotificationUtil.NOTIFICATION_EXTRA_CMD, PUSH_CMD_IMCHAT);
        launch.putExtra(NotificationUtil.NOTIFICATION_EXTRA_NOTIFY_ID, id);
        // Type 2 marks a new-friend notice, and 0 marks an ordinary chat.
        launch.putExtra(NotificationUtil.NOTIFICATION_EXTRA_TYPE, id == NotificationUtil.ID_NOTIFY_NEW_FRIEND_MSG ? 2 : 0);
        // The sender's uid, cast to int, is the request code, so each sender gets its own
        // PendingIntent and FLAG_UPDATE_CURRENT refreshes its extras on a repeat message.
        // FLAG_IMMUTABLE keeps those extras from being changed when the intent is sent.
        PendingIntent pending = PendingIntent.getActivity(context, (int) msg.getUid(), launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationUtil.NotificationInfo info = new NotificationUtil.NotificationInfo();
        String title = msg.getNick();
        // The sender's nick fills all three text arguments, and the app icon is used as the icon.
        info.init(id, context, pending, context.getApplicationInfo().icon, null, title, title, title, false, false);
        NotificationUtil.sendNotification(info);
    }

    @Override
    public void onTokenReceived(String type, byte[] token, boolean is3rdPartyToken, Context context) {
        super.onTokenReceived(type, token, is3rdPartyToken, context);
        // The token bytes are decoded with the platform default charset, for this log line only.
        SLog.i("KxdPush_PushReceiver", "onTokenReceived: type = " + type + ", isThirdPartyToken = " + is3rdPartyToken + ", token = " + new String(token));
    }

    @Override
    public void onAppBindRes(int resCode, String account, Context context) {
        super.onAppBindRes(resCode, account, context);
        SLog.i("KxdPush_PushReceiver", "onAppBindRes: resCode = " + resCode + ", account = " + account);
        // The result code and account are passed on unchanged after logging.
        Transfer.getImpl(IPushReceiver.class).onAppBindRes(resCode, account);
    }

    @Override
    public void onAppUnbindRes(int resCode, String account, Context context) {
        super.onAppUnbindRes(resCode, account, context);
        SLog.i("KxdPush_PushReceiver", "onAppUnbindRes: resCode = " + resCode + ", account = " + account);
        Transfer.getImpl(IPushReceiver.class).onAppUnbindRes(resCode, account);
    }

    @Override
    public void onSetTagRes(int resCode, Context context) {
        super.onSetTagRes(resCode, context);
        SLog.i("KxdPush_PushReceiver", "onSetTagRes: resCode = " + resCode);
    }

    @Override
    public void onDelTagRes(int resCode, Context context) {
        super.onDelTagRes(resCode, context);
        SLog.i("KxdPush_PushReceiver", "onDelTagRes: resCode = " + resCode);
    }

    @Override
    public void onPushMessageReceived(long msgId, byte[] content, String account, Context context) {
        super.onPushMessageReceived(msgId, content, account, context);
        // The content bytes become a String in the platform default charset before forwarding; the
        // two notification callbacks below do the same.
        Transfer.getImpl(IPushReceiver.class).onPushMessageReceived(msgId, new String(content), account);
    }

    @Override
    public void onNotificationArrived(long msgId, byte[] content, String account, Context context) {
        super.onNotificationArrived(msgId, content, account, context);
        Transfer.getImpl(IPushReceiver.class).onNotificationArrived(msgId, new String(content), account);
    }

    @Override
    public void onNotificationClicked(long msgId, byte[] content, String account, Context context) {
        super.onNotificationClicked(msgId, content, account, context);
        Transfer.getImpl(IPushReceiver.class).onNotificationClicked(msgId, new String(content), account);
    }

}
