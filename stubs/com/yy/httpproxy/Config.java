// Stand-in for the push proxy client library (com.yy.httpproxy): the client's settings (builder style).
package com.yy.httpproxy;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.httpproxy.subscribe.ConnectCallback;
import com.yy.httpproxy.subscribe.PushCallback;
import com.yy.httpproxy.util.Logger;

import java.util.UUID;

public class Config {
    final Context context;
    String host;
    PushCallback pushCallback;
    ConnectCallback connectCallback;
    Class<?> notificationHandler;
    Class<?> remoteService;
    Class<? extends Logger> logger;

    public Config(Context context) {
        this.context = context;
    }

    public Config setHost(String host) {
        this.host = host;
        return this;
    }

    public Config setPushCallback(PushCallback pushCallback) {
        this.pushCallback = pushCallback;
        return this;
    }

    public Config setConnectCallback(ConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
        return this;
    }

    public Config setNotificationHandler(Class<?> notificationHandler) {
        this.notificationHandler = notificationHandler;
        return this;
    }

    public Config setRemoteService(Class<?> remoteService) {
        this.remoteService = remoteService;
        return this;
    }

    public Config setLogger(Class<? extends Logger> logger) {
        this.logger = logger;
        return this;
    }

    /** This install's push id: made once and kept in the app's preferences. */
    public String getPushId() {
        SharedPreferences prefs = context.getSharedPreferences("httpproxy_config", Context.MODE_PRIVATE);
        String id = prefs.getString("pushId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("pushId", id).apply();
        }
        return id;
    }
}
