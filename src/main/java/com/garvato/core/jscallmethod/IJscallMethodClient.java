/*
 * Extends ICoreClient without declaring any callbacks of its own.
 */
package com.garvato.core.jscallmethod;

import com.garvato.core.ICoreClient;

public interface IJscallMethodClient extends ICoreClient {
}
