// Stand-in for the Zhima (Sesame) credit certification SDK (com.zmxy, member names as the app calls them): no certification service here, every certification ends not passed.
package com.zmxy;

import android.content.Context;

import java.util.Map;

public class ZMCertification {

    /** Error code of a certification that could not be run here. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private static final ZMCertification INSTANCE = new ZMCertification();
    private ZMCertificationListener listener;

    /** The SDK instance (getInstance). */
    public static ZMCertification a() {
        return INSTANCE;
    }

    /** Sets (or with null clears) the listener of the result. */
    public void a(ZMCertificationListener listener) {
        this.listener = listener;
    }

    /** Starts the certification of bizNo for merchantId: it ends at once, not passed. */
    public void a(Context context, String bizNo, String merchantId, Map<String, String> extra) {
        if (listener != null) {
            listener.onFinish(false, false, ERROR_NOT_AVAILABLE);
        }
    }
}
