/*
 * Starts the patch run once per process, passing the app id, version, market and uid extras from
 * the starting intent to PatchManager.runPatch.
 */
package com.yy.andfix.patch;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PatchService extends Service {
    public final static String APP_ID_KEY = "APPID";
    public final static String APP_MARKET_KEY = "APP_MARKET";
    public final static String APP_VERSION_KEY = "APP_VERSION";
    public final static String APP_UID_KEY = "APP_UID";

    private static boolean started = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The static flag turns later start commands into no-ops, and a null intent is skipped; a
        // missing APPID extra reads as 0.
        if (!started && intent != null) {
            started = true;
            PatchManager.runPatch(this,
                    intent.getIntExtra(APP_ID_KEY, 0),
                    intent.getStringExtra(APP_VERSION_KEY),
                    intent.getStringExtra(APP_MARKET_KEY),
                    intent.getStringExtra(APP_UID_KEY));
        }

        // START_NOT_STICKY keeps the system from recreating the service after its process dies.
        return START_NOT_STICKY;
    }
}
