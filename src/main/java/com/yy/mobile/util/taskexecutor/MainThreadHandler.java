package com.yy.mobile.util.taskexecutor;

import android.os.Looper;

/**
 * The named safe handler (see {@link com.yy.mobile.util.MainThreadHandler}) that the executor posts to.
 */
public class MainThreadHandler extends com.yy.mobile.util.MainThreadHandler {

    public MainThreadHandler(String name, Looper looper) {
        super(name, looper);
    }
}
