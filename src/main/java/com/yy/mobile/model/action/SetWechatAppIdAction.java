/*
 * Action carrying one WeChat app id string. getWechatAppId logs at debug level when the id is null
 * but still returns null. The type name is the fully qualified class name.
 */
package com.yy.mobile.model.action;

import android.util.Log;

import com.yy.mobile.model.Action;

public class SetWechatAppIdAction implements Action {

    private static final String TAG = "SetWechatAppIdAction";

    private final String mWechatAppId;

    public SetWechatAppIdAction (String appId) {
        mWechatAppId = appId;
    }

    public String getWechatAppId() {
        if (mWechatAppId == null) {
            Log.d(TAG, "getWechatAppId will return null.");
        }
        return mWechatAppId;
    }

    @Override
    public String getActionTypeName() {
        return SetWechatAppIdAction.class.getName();
    }
}
