/*
 * Builds the seven-day award page address, adding a "-test" suffix to the host when the settings
 * module reports the test server and no suffix otherwise.
 */
package com.duowan.makefriends.newuser;

import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.framework.moduletransfer.Transfer;

public class HttpUrlProvider {

    public static String getSevenDayAwardUrl() {
        final String tail = "/a/seven_day_award/index.html";
        String header = "https://app";
        if (!Transfer.getImpl(ISetting.class).isTestServer()) {
            return String.format("%s%s.example%s", header, "", tail);
        }
        return String.format("%s%s.example%s", header, "-test", tail);
    }
}
