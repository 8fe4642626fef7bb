package com.garvato.core.subscribe;

import com.garvato.core.ICoreClient;

/**
 * 资讯订阅Client
 * <p>
 */
public interface ISubscribeClient extends ICoreClient {

}
