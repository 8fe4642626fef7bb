package com.yy.mobile.config;

/**
 * The app environment (see {@link AppEnvironment}) under the name its users give it.
 */
public class ConfigCenter extends AppEnvironment {

    private static final ConfigCenter INSTANCE = new ConfigCenter();

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }
}
