package com.yy.mobile.config;

/**
 * The app environment (see {@link AppEnvironment}) under the name its users give it.
 */
public class AppStorage extends AppEnvironment {

    private static final AppStorage INSTANCE = new AppStorage();

    public static AppStorage getInstance() {
        return INSTANCE;
    }
}
