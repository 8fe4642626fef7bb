package com.garvato.core.utils;

import android.os.Build;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.RequestParams2;

/**
 * The parameters every request to the core's web services carries: the user and the device.
 */
public class CommonParamUtil {

    public static RequestParams2 createCommonParams() {
        RequestParams2 params = new RequestParams();
        params.put("uid", String.valueOf(LoginUtil.getUid()));
        params.put("os", "android");
        params.put("osVersion", String.valueOf(Build.VERSION.RELEASE));
        params.put("model", String.valueOf(Build.MODEL));
        return params;
    }

    public static RequestParams2 getDefaultParams() {
        return createCommonParams();
    }
}
