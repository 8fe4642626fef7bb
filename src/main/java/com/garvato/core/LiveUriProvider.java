package com.garvato.core;

/**
 * The base urls of the live pages (index and data) for the environment in use; switched with the
 * other url holders when the environment changes.
 */
public class LiveUriProvider {
    private static String sIdxBaseUrl;
    private static String sDataBaseUrl;

    static {
        applyEnvironment(EnvUriSetting.Product);
    }

    public static synchronized void applyEnvironment(EnvUriSetting setting) {
        String idx = setting.getIdxDomain();
        if (idx == null || idx.isEmpty()) {
            idx = setting == EnvUriSetting.Product ? "idx.streamco.example"
                    : setting.name().toLowerCase() + ".idx.streamco.example";
        }
        String data = setting.getDataDomain();
        if (data == null || data.isEmpty()) {
            data = setting == EnvUriSetting.Product ? "data.streamco.example"
                    : setting.name().toLowerCase() + ".data.streamco.example";
        }
        sIdxBaseUrl = "http://" + idx;
        sDataBaseUrl = "http://" + data;
    }

    public static synchronized String getIdxBaseUrl() {
        return sIdxBaseUrl;
    }

    public static synchronized String getDataBaseUrl() {
        return sDataBaseUrl;
    }
}
