package com.duowan.makefriends.personaldata.utils;

import android.net.Uri;

import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.framework.moduletransfer.Transfer;

/**
 * Web pages of the profile screens, on the test host while the test server is chosen.
 */
public class HttpUrlProvider {

    private static String host() {
        return Transfer.getImpl(ISetting.class).isTestServer() ? "https://app-test.example" : "https://app.example";
    }

    /**
     * The page of a web game, with the two friends it was last played with (0 when unknown).
     */
    public static String getGameUrl(String gameName, long firstUid, long secondUid) {
        return host() + "/a/game/index.html?game=" + Uri.encode(gameName == null ? "" : gameName)
                + "&uid1=" + firstUid + "&uid2=" + secondUid;
    }
}
