/*
 * Returns the app id of the third-party platform the current user logged in with. The login type
 * is compared against the known types, and "0" is returned when none matches.
 */
package com.yy.mobile.ui.utils;

import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.garvato.core.auth.ThirdPartyConfig;

/**
 * 绑定YY渠道需要
 */

public class BindYYAccountUtils {
    public static String getAppId() {
        // Stays "0" for any third-party type not listed below.
        String appId = "0";
        // The current type must not be null, because equals is called on it.
        ThirdType thirdType = LoginUtil.getCurrentThirdType();
        if (thirdType.equals(ThirdType.SINA)) {
            appId = ThirdPartyConfig.SINA_APP_ID;
        } else if (thirdType.equals(ThirdType.QQ)) {
            appId = ThirdPartyConfig.QQ_APP_ID;
        } else if (thirdType.equals(ThirdType.WECHAT)) {
            appId = ThirdPartyConfig.WECHAT_APP_ID;
        } else if (thirdType.equals(ThirdType.MI)) {
            appId = "YOUR_MI_APP_ID";
        }
        return appId;
    }

}
