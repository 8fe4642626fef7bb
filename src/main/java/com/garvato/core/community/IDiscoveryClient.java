/*
 * Callback telling listeners whether the discovery view should be visible.
 */
package com.garvato.core.community;

import com.garvato.core.ICoreClient;

public interface IDiscoveryClient extends ICoreClient {
    void onCallToDiscovery(boolean visible);
}
