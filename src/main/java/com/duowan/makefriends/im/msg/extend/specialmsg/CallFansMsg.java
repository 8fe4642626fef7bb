/*
 * Turns a call-fans IM message into a system notification while the app is in the background. The
 * constructor reads nickName, roomName and uid from the data object of the message text. doAction
 * later uses those values to build a notification that opens the splash intent, carrying jumpType
 * 10 and that uid, when tapped.
 */
package com.duowan.makefriends.im.msg.extend.specialmsg;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.duowan.makefriends.common.provider.push.IPush;
import com.duowan.makefriends.common.provider.setting.api.ISplash;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.context.Background;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.msg.ImMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class CallFansMsg extends BaseSpecialMsg {

    private String nickName;
    private String roomName;
    private long uid;

    public CallFansMsg(ImMessage imMessage) {
        super(imMessage);
        // Parsing stops at the first missing key, and later fields keep their defaults: if data
        // lacks roomName, nickName is set, roomName stays null and uid stays 0.
        try {
            JSONObject jsonObject = new JSONObject(imMessage.msgText);
            jsonObject = jsonObject.getJSONObject("data");
            nickName = jsonObject.getString("nickName");
            roomName = jsonObject.getString("roomName");
            uid = jsonObject.getLong("uid");
        } catch (JSONException e) {
            SLog.error("CallFansMsg", "parse call fans message error! " + imMessage.msgText, e);
        }
    }

    @Override
    public void doAction() {
        SLog.info("CallFansMsg", "doAction");

        // While the app is in the foreground, no notification is shown at all.
        if (Background.INSTANCE.isForeground()) {
            return;
        }

        Context context = AppContext.instance.getContext();
        Intent intent = Transfer.getImpl(ISplash.class).newIntent(context);
        intent.putExtra("jumpType", 10);
        intent.putExtra("uid", uid);

        // The uid cast to int serves as both the PendingIntent request code and the notification
        // id. A later call for the same uid therefore replaces the earlier notification, and
        // FLAG_UPDATE_CURRENT refreshes its extras.
        final Notification notification = new NotificationCompat.Builder(context, Transfer.getImpl(IPush.class).getNotificationChannelId())
                .setContentTitle((CharSequence) "正在开播")
                .setContentText(nickName + " 正在开播：" + roomName)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, (int) uid, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .build();
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify((int)uid, notification);
    }

}
