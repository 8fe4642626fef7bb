package com.yy.udbauth;

import android.content.Context;

/** Settings of the sign-in SDK, set once by AuthSDK.init and read by requests and logs. */
public class AuthConfig {
    /** Version of the sign-in protocol written into every log entry. */
    private static final String AUTH_VERSION = "1";

    private static Context context;
    private static String appId = "";

    public static void init(Context ctx, String id) {
        context = ctx == null ? null : ctx.getApplicationContext();
        appId = id == null ? "" : id;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAuthVersion() {
        return AUTH_VERSION;
    }
}
