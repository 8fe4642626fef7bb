// Stand-in for the QQ connect SDK (com.tencent.tauth, com.tencent.open, com.tencent.zone.tauth): no QQ app and no QQ server here, so sign-in and share end with an error and no token is issued.
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {
    private static Handler mainHandler;

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
