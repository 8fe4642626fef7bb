/*
 * Action carrying mAppId and mAppIdWithoutPlatform, two strings stored separately; neither is
 * derived from the other here, so callers must supply both. Each getter logs at debug level when
 * its value is null and returns it unchanged.
 */
package com.yy.mobile.model.action;

import android.util.Log;

import com.yy.mobile.model.Action;

/**
 * 设置appid的Action。
 */
public class SetAppIdAction implements Action{

    private static final String TAG = "SetAppIdAction";

    private final String mAppId;
    private final String mAppIdWithoutPlatform;

    public SetAppIdAction (String appId, String appIdWithoutPlatform) {
        mAppId = appId;
        mAppIdWithoutPlatform = appIdWithoutPlatform;
    }

    public String getAppId() {
        if (mAppId == null) {
            Log.d(TAG, "getAppId will return null.");
        }
        return mAppId;
    }

    public String getAppIdWithoutPlatform() {
        if (mAppIdWithoutPlatform == null) {
            Log.d(TAG, "getAppIdWithoutPlatform will return null.");
        }
        return mAppIdWithoutPlatform;
    }

    @Override
    public String getActionTypeName() {
        return SetAppIdAction.class.getName();
    }
}
