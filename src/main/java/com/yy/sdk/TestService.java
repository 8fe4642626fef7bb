/*
 * Android service that, while started, logs a timestamp every 10 seconds from its own
 * HandlerThread. Each start replaces the previous thread, and onDestroy quits it.
 */
package com.yy.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

public class TestService extends Service {

    private HandlerThread mTestThread;

    public static void start(Context context) {
        Intent intent = new Intent(context, TestService.class);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Core.log(2, "TestService start");
        // Quitting the old thread first keeps repeated starts from leaving several logging loops
        // running.
        if (mTestThread != null) {
            mTestThread.quit();
        }
        HandlerThread testThread = new HandlerThread("TestThread");
        mTestThread = testThread;
        testThread.start();
        // Logs a heartbeat every 10 seconds on a background thread
        Runnable testRunnable = new Runnable() {
            Handler handler = new Handler(testThread.getLooper());

            @Override
            public void run() {
                Core.log(2, "TestService run: " + System.currentTimeMillis());
                handler.postDelayed(this, 10000);
            }
        };
        // The first run happens on the thread that called onStartCommand; every later run is
        // posted to the new thread's looper.
        testRunnable.run();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mTestThread != null) {
            mTestThread.quit();
            mTestThread = null;
        }
        super.onDestroy();
    }
}
