/*
 * Abstract location contract: read the persisted cached BdLocation, or request a recent location
 * with type and time arguments.
 */
package com.yy.mobile.ylink.bridge.coreapi;

import com.garvato.core.foundation.BdLocation;

public abstract class LocationApi extends BaseApi {

    public abstract BdLocation getPersistCacheLocation();
    public abstract void getRealRecentLocation(long type, int okTime);
}
