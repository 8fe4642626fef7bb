// Stand-in for the push proxy client library (com.yy.httpproxy): the handler that turns a pushed
// notification into the NotificationReceiver broadcast (cmd 1).
package com.yy.httpproxy.service;

import android.content.Context;
import android.content.Intent;

public class DefaultNotificationHandler {
    public void handlerNotification(Context context, PushNotification notification) {
        Intent intent = new Intent(NotificationUtil.getBroadcastAction(context));
        intent.setPackage(context.getPackageName());
        intent.putExtra("cmd", NotificationReceiver.CMD_ARRIVED);
        intent.putExtra("id", notification.id);
        intent.putExtra("title", notification.title);
        intent.putExtra("message", notification.content);
        intent.putExtra("payload", notification.payload);
        context.sendBroadcast(intent);
    }
}
