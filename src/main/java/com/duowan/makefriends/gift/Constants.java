/*
 * Supplies gift-module constants; getServerHost asks the ISetting implementation on every call
 * whether the test server is in use and returns the matching web host.
 */
package com.duowan.makefriends.gift;

import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.framework.moduletransfer.Transfer;

public class Constants {

    public static String getServerHost() {
        if (!Transfer.getImpl(ISetting.class).isTestServer()) {
            return "web.example";
        } else {
            return "web-test.example";
        }
    }

    public static long BILLION = 1_000_000_000;
}
