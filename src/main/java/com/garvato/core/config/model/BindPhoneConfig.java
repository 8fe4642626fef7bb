package com.garvato.core.config.model;

import com.garvato.core.config.BssCode;
import com.garvato.core.config.BssConfig;
import com.garvato.core.config.ConfigModel;

import java.util.Map;

/**
 * How often a user may skip binding a phone number (config key "bindphone", value "skipCount").
 * getData() is null until a config with that value was parsed.
 */
public class BindPhoneConfig extends BssConfig {
    private BindPhoneData data;

    @Override
    public String getConfigKey() {
        return "bindphone";
    }

    @Override
    public BindPhoneData getData() {
        return data;
    }

    /** The data that a config fills: parsing goes through a fresh holder. */
    @Override
    protected void parse(Map<String, String> config, Map<String, String> ext) {
        BindPhoneData parsed = new BindPhoneData();
        parsed.parseConfig(config, ext);
        if (parsed.parsed) {
            data = parsed;
        }
    }

    @Override
    public BssCode.Code getBssCode() {
        return BssCode.Max.mobyy;
    }

    public static class BindPhoneData implements ConfigModel.ConfigData {
        public int skipCount;
        boolean parsed;

        @Override
        public void parseConfig(Map<String, String> config, Map<String, String> ext) {
            String v = config == null ? null : config.get("skipCount");
            if (v == null) {
                return;
            }
            try {
                skipCount = Integer.parseInt(v.trim());
                parsed = true;
            } catch (NumberFormatException e) {
                parsed = false;
            }
        }

        @Override
        public String toString() {
            return "BindPhoneData{skipCount=" + skipCount + '}';
        }
    }

    @Override
    public String toString() {
        return "BindPhoneConfig{data=" + data + '}';
    }
}
