/*
 * Marker callback type extending ICoreClient, with no methods of its own.
 */
package com.garvato.core.commonsubscribe;

import com.garvato.core.ICoreClient;

public interface ICommonsubscribeClient extends ICoreClient {
}
