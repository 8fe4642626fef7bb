package com.garvato.core.profile;

import com.garvato.core.ICoreClient;

/**
 * 个人profile相关
 */
public interface IProfileClient extends ICoreClient {
}
