package com.garvato.core.social;

import com.garvato.core.ICoreClient;

/**
 * <p>
 * 社交核心CallBack
 * <p>
 */
public interface ISocialCoreClient extends ICoreClient {
}
