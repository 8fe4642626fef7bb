/*
 * Empty callback type; it only inherits from ICoreClient and declares nothing.
 */
package com.garvato.core.community;

import com.garvato.core.ICoreClient;

public interface IDiscoveryRedDotClient extends ICoreClient {
}
