package com.garvato.core.config;

/**
 * Hears a config model loaded (from the config service or the cache); called on the main thread.
 */
public interface ConfigUpdateListener {
    void onConfigUpdate(ConfigModel model);
}
