package com.yy.mobile.util;

import android.os.Looper;

/**
 * The safe main-thread handler (see {@link UiHandler}) under the name its users give it.
 */
public class DispatchHandler extends UiHandler {

    public DispatchHandler(Looper looper) {
        super(looper);
    }
}
