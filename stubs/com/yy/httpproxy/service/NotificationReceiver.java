// Stand-in for the push proxy client library (com.yy.httpproxy): receiver of the notification broadcast
// (extra "cmd": 1 arrived, 3 clicked; id/title/message/payload describe the notification).
package com.yy.httpproxy.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class NotificationReceiver extends BroadcastReceiver {
    public static final int CMD_ARRIVED = 1;
    public static final int CMD_CLICKED = 3;

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotification notification = new PushNotification(intent.getStringExtra("id"),
                intent.getStringExtra("title"), intent.getStringExtra("message"), intent.getStringExtra("payload"));
        int cmd = intent.getIntExtra("cmd", -1);
        if (cmd == CMD_ARRIVED) {
            onNotificationArrived(context, notification);
        } else if (cmd == CMD_CLICKED) {
            onNotificationClicked(context, notification);
        }
    }

    public abstract void onNotificationClicked(Context context, PushNotification pushMessage);

    public abstract void onNotificationArrived(Context context, PushNotification pushMessage);
}
