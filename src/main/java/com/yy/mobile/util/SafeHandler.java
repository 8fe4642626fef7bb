package com.yy.mobile.util;

import android.os.Looper;

/**
 * The safe main-thread handler (see {@link UiHandler}) under the name its users give it.
 */
public class SafeHandler extends UiHandler {

    public SafeHandler(Looper looper) {
        super(looper);
    }
}
