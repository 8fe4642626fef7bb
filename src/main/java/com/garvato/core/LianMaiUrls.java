/*
 * Holds the live-feature urls as mutable statics, each built on one http base from the data
 * domain. The static block fills them for Product when the class loads, and each later
 * applyEnvironment call overwrites all seven together, so readers see the new environment's urls
 * only after that call returns.
 */
package com.garvato.core;

/**
 * The web service urls of the live (link-mic) features, on the data domain of the uri
 * environment in use (Product until applyEnvironment names another).
 */
public class LianMaiUrls {
    public static String BASIC_FUNCTION_URL;
    public static String SDK_VERSION_URL;
    public static String ANCHOR_LABEL_URL;
    public static String LIVE_LABEL_URL;
    public static String shareTextInfoUrl;
    public static String lianMaiFailedUrl;
    public static String PUSH_ADDRESS_URL;

    static {
        applyEnvironment(EnvUriSetting.Product);
    }

    public static void applyEnvironment(EnvUriSetting setting) {
        String domain = setting.getDataDomain();
        // A null or empty data domain falls back to a fixed host: the Product host, or for any
        // other setting that host prefixed with its lower-cased name (a setting named Test would
        // give "test." in front).
        if (domain == null || domain.isEmpty()) {
            domain = setting == EnvUriSetting.Product ? "data.streamco.example"
                    : setting.name().toLowerCase() + ".data.streamco.example";
        }
        String base = "http://" + domain;
        BASIC_FUNCTION_URL = base + "/basic/function";
        SDK_VERSION_URL = base + "/sdk/version";
        ANCHOR_LABEL_URL = base + "/anchor/label";
        LIVE_LABEL_URL = base + "/live/label?channelId=";
        shareTextInfoUrl = base + "/share/textInfo";
        lianMaiFailedUrl = base + "/lianmai/failed.html";
        PUSH_ADDRESS_URL = base + "/live/pushAddress";
    }
}
