package com.yy.pushsvc.receiver;

import com.yy.pushsvc.YYPush;

/** Where the app registers for its push token. */
public class YYPushToken {
    private static final YYPushToken sInstance = new YYPushToken();

    public static YYPushToken getInstance() {
        return sInstance;
    }

    public void register(YYPush.IYYPushTokenCallback callback) {
        YYPushCallBackManager.getInstance().setPushTokenCallBack(callback);
    }
}
