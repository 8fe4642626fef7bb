package com.yy.mobile.config;

/**
 * The app environment (see {@link AppEnvironment}) under the name its users give it.
 */
public class ConfigManager extends AppEnvironment {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }
}
