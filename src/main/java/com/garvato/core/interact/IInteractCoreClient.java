/*
 * Client callback interface for the interact core, adding nothing to ICoreClient.
 */
package com.garvato.core.interact;

import com.garvato.core.ICoreClient;

public interface IInteractCoreClient extends ICoreClient {

}
