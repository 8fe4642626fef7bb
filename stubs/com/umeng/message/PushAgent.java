// Stand-in for the Umeng push SDK's PushAgent: keeps the handlers and answers register() with a
// device token of its own making (no Umeng service is reached).
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

public class PushAgent {
    private static PushAgent sInstance;
    private final Context context;
    private int displayNotificationNumber;
    private boolean debugMode;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;
    private String registrationId;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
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
                if (registrationId == null) {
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
