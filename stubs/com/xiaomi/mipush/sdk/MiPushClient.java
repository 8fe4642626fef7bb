// Stand-in for the Xiaomi push SDK's client: registration is answered by no service here, so it
// only remembers the app id.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    private static volatile String appId;

    public static void registerPush(Context context, String id, String key) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }
}
