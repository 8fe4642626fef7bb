/*
 * Holds one set of environment choices as plain public strings for the URI, service, broadcast,
 * turntable and web settings, plus a free-form map. The string constants name environment values,
 * and toString prints every field for logging.
 */
package com.garvato.core;

import java.util.Map;

public class EnvSettingModel {
    public static final String PRODUCT = "Product";
    public static final String DEV = "Dev";
    public static final String TEST = "Test";
    public static final String DEBUG = "Debug";
    public static final String NORMAL = "Normal";

    public String uriSetting;
    public String svcBroadCastSetting;
    public String svcSetting;
    public String trunTableSetting;
    public String webSetting;

    /**
     * Holds keys beyond the fixed fields; it may be null, and toString then prints "null".
     */
    public Map<String, String> extend;

    @Override
    public String toString() {
        return "EnvSettingModel{" +
                "uriSetting='" + uriSetting + '\'' +
                ", svcBroadCastSetting='" + svcBroadCastSetting + '\'' +
                ", svcSetting='" + svcSetting + '\'' +
                ", trunTableSetting='" + trunTableSetting + '\'' +
                ", webSetting='" + webSetting + '\'' +
                ", extend=" + extend +
                '}';
    }
}
