package com.garvato.core.config;

import com.garvato.core.ICoreService;

/**
 * The configs of the mobile config service (MobConfigProtocol). One instance per config class;
 * an answer updates it (ConfigModel.update), and its keys and values are cached so that the next
 * start can use them before the service answers.
 */
public interface ConfigManager extends ICoreService {
    /** The config of that class once created, else null. */
    <T extends BssConfig> T getConfig(Class<T> clazz);

    /** The config of that class, created on the first call; not requested. */
    <T extends BssConfig> T createConfig(Class<T> clazz);

    /** Creates the config (if needed) and requests it. */
    <T extends BssConfig> T requestConfig(Class<T> clazz);

    /** Requests config from the service. */
    void requestConfig(BssConfig config);

    /** Requests config again (all of it, not only changes). */
    void refreshConfig(BssConfig config);

    <T extends BssConfig> ConfigRequest<T> createRequest(Class<T> clazz);

    /** The config of that class filled from the cache, or null when nothing is cached. */
    <T extends BssConfig> T getCachedConfig(Class<T> clazz);

    /** Tells the listeners of config about its cached values. */
    void applyCachedConfig(BssConfig config);
}
