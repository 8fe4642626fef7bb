/*
 * Marker callback type that only inherits from ICoreClient, with no methods.
 */
package com.garvato.core.foundation;

import com.garvato.core.ICoreClient;

public interface ICommonConcernClient  extends ICoreClient{
}
