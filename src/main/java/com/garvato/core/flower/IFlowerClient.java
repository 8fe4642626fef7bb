/*
 * Marker callback type extending ICoreClient, declaring no methods of its own.
 */
package com.garvato.core.flower;

import com.garvato.core.ICoreClient;

public interface IFlowerClient extends ICoreClient{
}
