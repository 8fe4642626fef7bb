package com.garvato.core.config;

/**
 * A request of one config, made by ConfigManager.createRequest; execute sends it and hands the
 * loaded config to the listener.
 */
public class ConfigRequest<T extends BssConfig> {
    private final ConfigManager manager;
    private final T config;

    public ConfigRequest(ConfigManager manager, T config) {
        this.manager = manager;
        this.config = config;
    }

    public T getConfig() {
        return config;
    }

    public T execute(ConfigUpdateListener listener) {
        config.addUpdateListener(listener);
        manager.requestConfig(config);
        return config;
    }
}
