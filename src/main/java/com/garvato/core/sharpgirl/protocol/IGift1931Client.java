/*
 * Empty callback interface that adds no methods beyond ICoreClient.
 */
package com.garvato.core.sharpgirl.protocol;

import com.garvato.core.ICoreClient;

public interface IGift1931Client  extends ICoreClient {

}
