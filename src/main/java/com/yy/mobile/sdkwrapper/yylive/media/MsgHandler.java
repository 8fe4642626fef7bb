/*
 * Wraps a MediaVideoHandlerImpl built from a caller-supplied Looper and EventBus, and exposes it
 * only within this package.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import android.os.Looper;
import android.support.annotation.NonNull;

import com.yy.mobile.EventBus;

public class MsgHandler {
    private final static String TAG = "MediaVideoHandler";

    private final EventBus mBus;
    private final MediaVideoHandlerImpl mHandlerImpl;

    /**
     * Builds a fresh impl for each instance, so two MsgHandlers on the same looper and bus still
     * hold separate impls.
     */
    public MsgHandler(@NonNull Looper looper, @NonNull EventBus bus) {
        this.mBus = bus;
        this.mHandlerImpl = new MediaVideoHandlerImpl(looper, bus);
    }

    MediaVideoHandlerImpl getHandlerImpl() {
        return mHandlerImpl;
    }
}
