package com.garvato.core.user;

import com.garvato.core.ICoreClient;

/**
 * Told the answers of the user core's requests (user infos, follows, portrait uploads).
 */
public interface IUserClient extends ICoreClient {
}
