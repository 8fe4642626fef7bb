/*
 * Posts work to the main looper's queue, so it runs later and never inline.
 */
package com.yy.webgame.runtime;

import android.os.Handler;
import android.os.Looper;

public class GameLauncherUtils {

    static void runOnMainThread(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }
}
