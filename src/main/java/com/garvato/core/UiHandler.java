package com.garvato.core;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main (UI) thread. */
public class UiHandler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
