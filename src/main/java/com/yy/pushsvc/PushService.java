package com.yy.pushsvc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push SDK's background service. Push now arrives through the vendor SDKs and the HTTP
 * requests, so the service keeps the process alive only; LazyRun asks whether it runs.
 */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
