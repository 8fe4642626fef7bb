/*
 * Declares no members of its own, so implementers get only what ICoreClient requires.
 */
package com.garvato.core.splash;

import com.garvato.core.ICoreClient;

public interface ISplashClient extends ICoreClient {
}
