package com.garvato.core.cavalier;

import com.garvato.core.ICoreClient;

/**
 * Cavalier client
 */
public interface ICavalierClient extends ICoreClient {
}
