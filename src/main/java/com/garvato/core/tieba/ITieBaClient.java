/*
 * Empty callback interface that declares no methods beyond ICoreClient.
 */
package com.garvato.core.tieba;

import com.garvato.core.ICoreClient;

public interface ITieBaClient extends ICoreClient {
}
