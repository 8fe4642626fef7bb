/*
 * Groups int constant sets for web engine settings. EngineType picks the engine source: 0 means
 * chosen by the server, 1 the X5 engine, and 2 the client's plain WebView. EnginePathType
 * distinguishes ZIP (0) from UNZIP (1). The IntDef annotations use SOURCE retention, so they only
 * guide compile-time checks and leave no type at run time.
 */
package com.duowan.makefriends.common.provider.setting.data;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface SettingEngineTypes {


    // 引擎来源
    @IntDef({EngineType.SERVER, EngineType.X5, EngineType.COMMON})
    @Retention(RetentionPolicy.SOURCE)
    @interface EngineType {
        /**
         * 由服务器下发
         */
        int SERVER = 0;
        /**
         * 使用原生的X5引擎
         */
        int X5 = 1;

        /**
         * 使用客户端普通WebView
         */
        int COMMON = 2;
    }

    /**
     * ZIP and UNZIP reuse the values 0 and 1 from EngineType, so only the annotation on a
     * parameter tells the two sets apart.
     */
    @IntDef({EnginePathType.ZIP, EnginePathType.UNZIP})
    @Retention(RetentionPolicy.SOURCE)
    @interface EnginePathType {
        int ZIP = 0;
        int UNZIP = 1;
    }

}
