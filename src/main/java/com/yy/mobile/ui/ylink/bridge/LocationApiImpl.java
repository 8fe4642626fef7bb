/*
 * Location bridge that forwards to the framework's foundation core and tolerates that core being
 * unavailable.
 */
package com.yy.mobile.ui.ylink.bridge;

import com.yy.mobile.ylink.bridge.coreapi.LocationApi;
import com.garvato.core.CoreManager2;
import com.garvato.core.foundation.BdLocation;
import com.garvato.core.foundation.FoundationCore;

/**
 * 通过framework定位
 */
public class LocationApiImpl extends LocationApi {
    @Override
    public void getRealRecentLocation(long timeOut, int locType) {
        FoundationCore core = CoreManager2.getCore(FoundationCore.class);
        // Without the core, the location request is silently dropped.
        if (core != null) {
            core.getRealRecentLocation(timeOut, locType);
        }
    }

    @Override
    public BdLocation getPersistCacheLocation() {
        FoundationCore core = CoreManager2.getCore(FoundationCore.class);
        // Returns null both when the core is missing and when the core itself has no cached
        // location.
        return core != null ? core.getPersistCacheLocation() : null;
    }
}
