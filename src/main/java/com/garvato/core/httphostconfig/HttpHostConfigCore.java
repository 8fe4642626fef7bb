package com.garvato.core.httphostconfig;

import com.garvato.core.CoreApi;

/**
 * Requests the server's HTTP host config (which hosts go over https); StartupManager asks for it
 * only when a core is bound.
 */
public interface HttpHostConfigCore extends CoreApi {
    void reqHttpHostConfig();
}
