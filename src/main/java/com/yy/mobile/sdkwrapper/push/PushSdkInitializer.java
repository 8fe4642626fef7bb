/*
 * Sets up the push token manager in two steps: first it stores the device id, as bytes in the
 * platform default charset, as the token, then it initialises the manager with the outlet proto
 * module and the SDK adapter.
 */
package com.yy.mobile.sdkwrapper.push;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.sdkwrapper.yylive.sdkadapt.SdkAdapter;
import com.yy.mobile.util.DeviceUtils;
import com.bratevik.misc.TokenManager;
import com.bratevik.outlet.OutletClient;

public class PushSdkInitializer {

    public static void initPushSdk() {
        TokenManager.getInstance().setToken(DeviceUtils.getDeviceId(AppConfig.getInstance().getContext()).getBytes());
        TokenManager.getInstance().init(OutletClient.getInstance().getProtoModule(), SdkAdapter.getInstance());
    }

}
