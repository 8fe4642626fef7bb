package com.yy.pushsvc.receiver;

import com.yy.pushsvc.YYPush;

/** Holds the app's token callback given to YYPush.init, for the places a token arrives. */
public class YYPushCallBackManager {
    private static final YYPushCallBackManager sInstance = new YYPushCallBackManager();
    private volatile YYPush.IYYPushTokenCallback mCallback;

    public static YYPushCallBackManager getInstance() {
        return sInstance;
    }

    public void setPushTokenCallBack(YYPush.IYYPushTokenCallback callback) {
        mCallback = callback;
    }

    public YYPush.IYYPushTokenCallback getPushTokenCallBack() {
        return mCallback;
    }
}
