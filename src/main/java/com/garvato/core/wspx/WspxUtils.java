/*
 * isAvailable is true only when the core service exists, is ready and is connected, checked in
 * that order.
 */
package com.garvato.core.wspx;

import com.garvato.core.CoreManager3;

public abstract class WspxUtils {

    public static boolean isAvailable() {
        final WspxService wspxService = CoreManager3.getCore(WspxService.class);
        return wspxService != null && wspxService.isReady() && wspxService.isConnected();
    }
}
