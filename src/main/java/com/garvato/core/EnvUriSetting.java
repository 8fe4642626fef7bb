/*
 * Names the three server environments and resolves the active one from PREF_URI_SETTING in
 * debuggable builds, falling back to Product. Each constant also carries mutable domain strings,
 * and the class holds one static app-type string.
 */
package com.garvato.core;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.util.pref.PreferenceManager2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public enum  EnvUriSetting {

    /**
     * 开发环境
     */
    Dev,
    /**
     * 生产环境
     */
    Product,
    /**
     * 测试环境
     */
    Test;

    /*************默认生产环境**********/

    private static String sUriAppType;
    /**
     * Enum constants are single shared objects, so a domain set through one reference is seen by
     * every holder of that constant.
     */
    private String mIdxDomain;
    private String mDataDomain;

    public static final String URI_APP_TYPE_YY = "mobyy";
    public static  final  String URI_APP_TYPE_WEREWOLF = "lrs";

    public static EnvUriSetting getUriSetting() {
        if (AppConfig.getInstance().isDebuggable()) {
            int value = PreferenceManager2.getInstance().getInt("PREF_URI_SETTING", -1);
            // A stored ordinal outside 0..2, such as the -1 default, falls through to Product.
            if (value > -1 && value < EnvUriSetting.values().length) {
                return EnvUriSetting.values()[value];
            }
        }
        return EnvUriSetting.Product;
    }

    public String getIdxDomain() {
        return mIdxDomain;
    }

    public void setIdxDomain(String idxDomain) {
        this.mIdxDomain = idxDomain;
    }


    public String getDataDomain() {
        return mDataDomain;
    }

    public void setDataDomain(String dataDomain) {
        this.mDataDomain = dataDomain;
    }

    public static void setUriAppType(String appType) {
        sUriAppType = appType;
    }

    public static String getUriAppType() {
        return sUriAppType;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UriAppType{}
}
