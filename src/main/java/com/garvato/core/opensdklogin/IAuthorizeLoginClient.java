/*
 * Empty callback interface that adds no methods to ICoreClient.
 */
package com.garvato.core.opensdklogin;

import com.garvato.core.ICoreClient;

public interface IAuthorizeLoginClient extends ICoreClient {

}
