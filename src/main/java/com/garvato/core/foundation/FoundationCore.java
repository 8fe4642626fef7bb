package com.garvato.core.foundation;

import com.garvato.core.ICoreService;

/**
 * The device location: located on request, cached in memory and in the preferences; clients
 * hear through ILocationClient.
 */
public interface FoundationCore extends ICoreService {
    void updateMyLocation();

    boolean isLocationValid(int code);

    void deleteMyLocation();

    void getRealRecentLocation(long taskid, int retryTime);

    BdLocation getPersistCacheLocation();

    BdLocation getRecentLocationInfo(long taskBjId, int retryTime);

    BdLocation getCurLocationCache();

    void release();
}
