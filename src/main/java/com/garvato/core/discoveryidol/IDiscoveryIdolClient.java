/*
 * Callbacks for a discovery idol info result with its status code, and for a signal that no
 * refresh is needed.
 */
package com.garvato.core.discoveryidol;

import com.garvato.core.ICoreClient;
import com.garvato.core.discoveryidol.entity.DiscoveryIdolEntity;

public interface IDiscoveryIdolClient extends ICoreClient {

    void onGetDiscoveryIdolInfo(int result, DiscoveryIdolEntity discoveryIdolEntity);

    void onNeedNoRefresh();
}
