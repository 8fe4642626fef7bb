/*
 * Empty callback interface that only inherits the ICoreClient contract.
 */
package com.garvato.core.anchortag;

import com.garvato.core.ICoreClient;

public interface IAnchorTagClient extends ICoreClient {
}
