package com.garvato.core.discover;

import com.garvato.core.ICoreClient;

/**
 * 发现页面 Client
 */
public interface IDiscoverPageClient extends ICoreClient {
}
