package com.garvato.core.live;

import com.garvato.core.ICoreClient;

/**
 * the client interface for anchor info
 */
public interface IAnchorClient extends ICoreClient {
}
