/*
 * Compile-time constants for the framework module's release build: debug off, package name, build
 * type, empty flavor and version.
 */
package com.yy.mobile.framework;

public final class FrameworkBuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.yy.mobile.framework";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 6517;
    public static final String VERSION_NAME = "5.0.9";
}
