package com.garvato.core.noble;

import com.garvato.core.ICoreClient;

/**
 * 身份信息返回response
 */
public interface IEntIdentityClient extends ICoreClient {
}
