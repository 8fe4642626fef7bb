package com.garvato.core.user;

import com.garvato.core.ICoreClient;

/**
 * Told the answers of the user database queries.
 */
public interface IUserDbClient extends ICoreClient {
}
