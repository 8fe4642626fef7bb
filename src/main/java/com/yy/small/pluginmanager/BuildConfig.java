package com.yy.small.pluginmanager;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.yy.small.pluginmanager";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "0.6.53";
    public static final String DOWNLOADED_REPORT_DIR = "/downloaded_report";
    public static final String ALL_DIR = "/all";
    public static final String SERVER_URL = "https://gray-component.example/plugin/android";
    public static final String TEST_SERVER_URL = "http://test.gray.component.example/plugin/android";
}
