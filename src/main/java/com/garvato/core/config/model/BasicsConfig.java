package com.garvato.core.config.model;

import com.garvato.core.config.BssCode;
import com.garvato.core.config.BssConfig;
import com.garvato.core.config.ConfigModel;

import java.util.Map;

/**
 * The app's basic switches of the config service (key "basics"): performance monitors, image
 * cache, log level and the HTTP DNS settings. Each key is named as its field; a missing key keeps
 * the field's value.
 */
public class BasicsConfig extends BssConfig {
    private final BasicsConfigValue value = new BasicsConfigValue();

    @Override
    public String getConfigKey() {
        return "basics";
    }

    @Override
    public ConfigModel.ConfigData getData() {
        return value;
    }

    @Override
    public BssCode.Code getBssCode() {
        return BssCode.Max.mobyy;
    }

    public BasicsConfigValue getValue() {
        return value;
    }

    /** The switches; valid once a config was parsed. */
    public static class BasicsConfigValue implements ConfigModel.ConfigData {
        public boolean valid;
        public boolean perfTotalEnabled = false;
        public boolean autoRecycleEnabled = true;
        public boolean anrEnabled = true;
        public boolean anrDetailEnabled = false;
        public boolean imageCacheEnabled = false;
        public boolean imageStatEnabled = true;
        public boolean imageRecycleEnabled = true;
        /** LogFacade level 1..5; 0 keeps the level the app set. */
        public int logLevel;
        public int sampleLimit = 5;
        /** JSON of the HTTP DNS settings, or null. */
        public String httpDnsConfig;

        @Override
        public void parseConfig(Map<String, String> config, Map<String, String> ext) {
            if (config == null) {
                return;
            }
            perfTotalEnabled = bool(config, "perfTotalEnabled", perfTotalEnabled);
            autoRecycleEnabled = bool(config, "autoRecycleEnabled", autoRecycleEnabled);
            anrEnabled = bool(config, "anrEnabled", anrEnabled);
            anrDetailEnabled = bool(config, "anrDetailEnabled", anrDetailEnabled);
            imageCacheEnabled = bool(config, "imageCacheEnabled", imageCacheEnabled);
            imageStatEnabled = bool(config, "imageStatEnabled", imageStatEnabled);
            imageRecycleEnabled = bool(config, "imageRecycleEnabled", imageRecycleEnabled);
            logLevel = number(config, "logLevel", logLevel);
            sampleLimit = number(config, "sampleLimit", sampleLimit);
            if (config.containsKey("httpDnsConfig")) {
                httpDnsConfig = config.get("httpDnsConfig");
            }
            valid = true;
        }

        /** "1" or "true" (any case) is on, "0" or "false" off; other values keep old. */
        static boolean bool(Map<String, String> config, String key, boolean old) {
            String v = config.get(key);
            if (v == null) {
                return old;
            }
            v = v.trim();
            if ("1".equals(v) || "true".equalsIgnoreCase(v)) {
                return true;
            }
            if ("0".equals(v) || "false".equalsIgnoreCase(v)) {
                return false;
            }
            return old;
        }

        static int number(Map<String, String> config, String key, int old) {
            String v = config.get(key);
            if (v == null) {
                return old;
            }
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return old;
            }
        }

        @Override
        public String toString() {
            return "BasicsConfigValue{valid=" + valid + ", perfTotalEnabled=" + perfTotalEnabled
                    + ", autoRecycleEnabled=" + autoRecycleEnabled + ", anrEnabled=" + anrEnabled
                    + ", logLevel=" + logLevel + ", sampleLimit=" + sampleLimit
                    + ", httpDnsConfig=" + httpDnsConfig + '}';
        }
    }
}
