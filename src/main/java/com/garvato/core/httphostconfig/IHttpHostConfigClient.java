/*
 * Extends ICoreClient without declaring any methods of its own.
 */
package com.garvato.core.httphostconfig;

import com.garvato.core.ICoreClient;

public interface IHttpHostConfigClient extends ICoreClient {
}
