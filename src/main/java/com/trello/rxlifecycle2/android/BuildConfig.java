package com.trello.rxlifecycle2.android;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String tzr = "com.trello.rxlifecycle2.android";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
