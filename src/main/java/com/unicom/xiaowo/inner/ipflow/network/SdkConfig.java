/*
 * Holds process-wide mutable static strings for the SDK version, the platform id, and user and
 * device details; all user and device fields start empty.
 */
package com.unicom.xiaowo.inner.ipflow.network;

public class SdkConfig {

    public static String version = "1.0.0F0100B1016";

    public static String platformId = "100";

    public static String phoneNumber = "";

    public static String imsi = "";

    public static String imei = "";

    public static String province = "";

    public static String cityCode = "";

    public static String userId = "";

    public static String extra = "";
}
