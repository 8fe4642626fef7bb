// Stand-in for the GeTui push SDK's manager: keeps the service classes it was given; no GeTui
// service is started.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager sInstance = new PushManager();
    private Class<?> serviceClass;
    private Class<?> intentServiceClass;
    private Class<?> pushActivityClass;

    public static PushManager getInstance() {
        return sInstance;
    }

    public void initialize(Context context, Class<?> service) {
        serviceClass = service;
    }

    public void registerPushIntentService(Context context, Class<?> service) {
        intentServiceClass = service;
    }

    private void registerPushActivity(Context context, Class<?> activity) {
        pushActivityClass = activity;
    }
}
