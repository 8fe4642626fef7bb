// Stand-in for the Meizu push SDK's manager: no Meizu service answers here, so it only keeps
// the app id it was given.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    private static volatile boolean cacheRequest = true;
    private static volatile String appId;

    public static void enableCacheRequest(Context context, boolean enable) {
        cacheRequest = enable;
    }

    public static void register(Context context, String id, String key) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }
}
