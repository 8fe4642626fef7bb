package com.yy.mobile.util;

import android.os.Looper;

/**
 * The safe handler (see {@link UiHandler}) with a name for logs; main looper by default.
 */
public class MainThreadHandler extends UiHandler {

    private final String mName;

    public MainThreadHandler() {
        this("MainThreadHandler", Looper.getMainLooper());
    }

    public MainThreadHandler(String name, Looper looper) {
        super(looper);
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
