// Stand-in for the video library's YYVideoSDK (maker media framework SDK, not served): no video engine behind it; it keeps what the app sets.
package com.yy.mediaframework;

import android.content.Context;

public class YYVideoSDK {
    private static final YYVideoSDK INSTANCE = new YYVideoSDK();

    private Context context;
    private String appVersion;
    private String appId;
    private IVideoLibInfo videoInfoListener;

    public static YYVideoSDK getInstance() {
        return INSTANCE;
    }

    public synchronized void initSDK(Context context, String appVersion, String appId, String osVersion,
                                     String model, Object extra) {
        this.context = context;
        this.appVersion = appVersion;
        this.appId = appId;
    }

    public synchronized boolean isInitialized() {
        return context != null;
    }

    public synchronized String getAppVersion() {
        return appVersion;
    }

    public synchronized String getAppId() {
        return appId;
    }

    public synchronized void setVideoInfoListener(IVideoLibInfo listener) {
        this.videoInfoListener = listener;
    }

    public synchronized IVideoLibInfo getVideoInfoListener() {
        return videoInfoListener;
    }
}
