// Stand-in for the Umeng push SDK's PushAgent: keeps the handlers and answers register() with a
// device token of its own making (no Umeng service is reached). A message that Umeng's server delivers
// to the device comes in through onMessage (a test's own call stands in for that server): a custom
// message goes to the message handler; a notification message is shown by the SDK itself (posted to the
// NotificationManager with the message's title and text) and then reported to the message handler as
// arrived; a tap on it comes back to the SDK's own receiver, which hands the message to the click
// handler (dealWithCustomAction for after_open "go_custom", else launchApp).
package com.umeng.message;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    private static PushAgent sInstance;
    private final Context context;
    private int displayNotificationNumber;
    private boolean debugMode;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;
    private String registrationId;

    static final String ACTION_CLICK = "com.umeng.message.standin.NOTIFICATION_CLICK";
    static final String CHANNEL = "umeng_push";
    private int notificationId;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
        IntentFilter filter = new IntentFilter(ACTION_CLICK);
        BroadcastReceiver clicks = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                UMessage msg = new UMessage();
                msg.msg_id = intent.getStringExtra("msg_id");
                msg.title = intent.getStringExtra("title");
                msg.text = intent.getStringExtra("text");
                msg.display_type = "notification";
                msg.after_open = intent.getStringExtra("after_open");
                msg.custom = intent.getStringExtra("custom");
                UmengNotificationClickHandler handler = clickHandler;
                if (handler == null) {
                    return;
                }
                if ("go_custom".equals(msg.after_open)) {
                    handler.dealWithCustomAction(c, msg);
                } else {
                    handler.launchApp(c, msg);
                }
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(clicks, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(clicks, filter);
        }
    }

    /** A message that Umeng's server delivered to this device. */
    public void onMessage(UMessage msg) {
        UmengMessageHandler handler = messageHandler;
        if (!"notification".equals(msg.display_type)) {
            if (handler != null) {
                handler.dealWithCustomMessage(context, msg);
            }
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id;
        synchronized (this) {
            id = ++notificationId;
        }
        Intent click = new Intent(ACTION_CLICK).setPackage(context.getPackageName())
                .putExtra("msg_id", msg.msg_id).putExtra("title", msg.title).putExtra("text", msg.text)
                .putExtra("after_open", msg.after_open).putExtra("custom", msg.custom);
        PendingIntent tap = PendingIntent.getBroadcast(context, id, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        android.app.Notification.Builder b = Build.VERSION.SDK_INT >= 26
                ? new android.app.Notification.Builder(context, CHANNEL) : new android.app.Notification.Builder(context);
        manager.notify(id, b.setSmallIcon(context.getApplicationInfo().icon).setContentTitle(msg.title)
                .setContentText(msg.text).setContentIntent(tap).setAutoCancel(true).build());
        if (handler != null) {
            handler.dealWithNotificationMessage(context, msg);
        }
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    /** Gives a token that stays the same for this app install. */
    public void register(IUmengRegisterCallback callback) {
        synchronized (this) {
            if (registrationId == null) {
                android.content.SharedPreferences sp = context.getSharedPreferences("standin_umeng_push", 0);
                registrationId = sp.getString("device_token", null);
                if (registrationId == null || registrationId.isEmpty()) {
                    registrationId = UUID.randomUUID().toString().replace("-", "");
                    sp.edit().putString("device_token", registrationId).apply();
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(registrationId);
        }
    }

    public String getRegistrationId() {
        return registrationId;
    }
}
