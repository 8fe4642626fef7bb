package com.yy.mobile.config;

/**
 * The app environment (see {@link AppEnvironment}) under the name its users give it.
 */
public class FileConfig extends AppEnvironment {

    private static final FileConfig INSTANCE = new FileConfig();

    public static FileConfig getInstance() {
        return INSTANCE;
    }
}
