/*
 * Compile-time build constants: application id, build type, flavor and debug switch, plus version
 * code and version names for the app and bundled parts.
 */
package com.ixnofen;

public final class AppBuildConfig {

    public static final String APPLICATION_ID = "com.ixnofen";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";

    /**
     * Fixed to false, matching the release BUILD_TYPE.
     */
    public static final boolean DEBUG = false;
    /**
     * VERSION_CODE is the integer form of the version; VERSION_NAME is the display string.
     */
    public static final int VERSION_CODE = 4600;
    public static final String VERSION_NAME = "6.4.8";
    public static final String PROTO_VERSION = "2.7.609";
    public static final String CORE_VERSION = "5.0.9";
    public static final String CHANNEL_VERSION = "1.0.2";
    public static final String UI_VERSION = "1.72";
    public static final String PLUGIN_VERSION = "332.300.004";
    public static final String STAT_VERSION = "1.2";
    public static final String PUSH_VERSION = "3.4.37";
    /**
     * The library constants carry their version in the name, so changing a value also means
     * renaming the field.
     */
    public static final String LIB_VERSION_1_3_23 = "1.3.23";
    public static final String LIB_VERSION_1_3_69 = "1.3.69";
    public static final String LIB_VERSION_213_0_74 = "213.0.74";
    public static final String ANALYTICS_VERSION = "2.0.27";
    public static final String LIB_VERSION_2_6_12 = "2.6.12";
    public static final String LIB_VERSION_6_6_15 = "6.6.15";
}
