package com.garvato.core;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.util.pref.PreferenceManager2;

/**
 * The environment settings shared by the app's Env: which svc environment the ent services
 * use (debuggable builds may pick one, kept in the preferences; other builds use Product).
 */
public class BaseEnv {
    protected static BaseEnv sInstance;

    public enum SvcSetting {
        Dev,
        Product,
        Test,
    }

    public enum TurnTableSetting {
        Dev,
        Product,
        Test,
    }

    public static BaseEnv getInstance() {
        synchronized (BaseEnv.class) {
            if (sInstance == null) {
                sInstance = new BaseEnv();
            }
        }
        return sInstance;
    }

    public static BaseEnv instance() {
        return getInstance();
    }

    /** Applies the stored settings once at start-up. */
    public void init() {
        applySettings();
    }

    public void applySettings() {
    }

    public SvcSetting getSvcSetting() {
        if (AppConfig.getInstance().isDebuggable()) {
            int value = PreferenceManager2.getInstance().getInt("PREF_SVC_SETTING", -1);
            if (value > -1 && value < SvcSetting.values().length) {
                return SvcSetting.values()[value];
            }
        }
        return SvcSetting.Product;
    }

    public TurnTableSetting getTurnTableSetting() {
        if (AppConfig.getInstance().isDebuggable()) {
            int value = PreferenceManager2.getInstance().getInt("PREF_TURNTABLE_SETTING", -1);
            if (value > -1 && value < TurnTableSetting.values().length) {
                return TurnTableSetting.values()[value];
            }
        }
        return TurnTableSetting.Product;
    }

    public int getMobileLiveVideoEncodePreset() {
        return 1;
    }
}
