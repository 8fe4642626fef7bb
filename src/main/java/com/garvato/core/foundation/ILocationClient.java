/*
 * Empty callback type extending ICoreClient, with no methods declared here.
 */
package com.garvato.core.foundation;

import com.garvato.core.ICoreClient;

public interface ILocationClient extends ICoreClient {
}
