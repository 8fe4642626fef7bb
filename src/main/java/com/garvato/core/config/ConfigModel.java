package com.garvato.core.config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A config the app reads from the mobile config service: its data parses the service's key/value
 * map, and its listeners hear each load.
 */
public abstract class ConfigModel {
    /** The parsed form of a config: parseConfig reads the config map and its extend info. */
    public interface ConfigData {
        void parseConfig(Map<String, String> config, Map<String, String> ext);
    }

    private final List<ConfigUpdateListener> listeners = new CopyOnWriteArrayList<>();

    /** The name the config is cached under. */
    public abstract String getConfigKey();

    public abstract ConfigData getData();

    public void addUpdateListener(ConfigUpdateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Makes listener the only listener of this config. */
    public void setUpdateListener(ConfigUpdateListener listener) {
        listeners.clear();
        addUpdateListener(listener);
    }

    public void removeUpdateListener(ConfigUpdateListener listener) {
        listeners.remove(listener);
    }

    /** Parses config into the data and tells the listeners. */
    public void update(Map<String, String> config, Map<String, String> ext) {
        parse(config, ext);
        for (ConfigUpdateListener l : listeners) {
            l.onConfigUpdate(this);
        }
    }

    protected void parse(Map<String, String> config, Map<String, String> ext) {
        ConfigData data = getData();
        if (data != null) {
            data.parseConfig(config, ext);
        }
    }
}
