package com.garvato.core.blackList;

import com.garvato.core.ICoreClient;

/**
 * ImBlackList client
 */
public interface IImBlackListClient extends ICoreClient {
}
