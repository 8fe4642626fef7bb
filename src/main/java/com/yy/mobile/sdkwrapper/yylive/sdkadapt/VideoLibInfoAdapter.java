/*
 * Adapts a VideoInfoProvider to IVideoLibInfo so the video SDK can query host values. Each getter
 * delegates directly, so values are read fresh on every call rather than cached. SdkAdapter.init
 * creates one and registers it with YYVideoSDK.
 */
package com.yy.mobile.sdkwrapper.yylive.sdkadapt;

import com.yy.mediaframework.IVideoLibInfo;

/**
 * 用于视频库适配信息获取，视频库通过IVideoLibInfo获取外部信息
 */
public class VideoLibInfoAdapter implements IVideoLibInfo {


    private final VideoInfoProvider mVideoInfoListener;

    /**
     * The provider must be non-null, because every getter dereferences it.
     */
    public VideoLibInfoAdapter(VideoInfoProvider videoInfoProvider) {
        mVideoInfoListener = videoInfoProvider;
    }

    @Override
    public long getUid() {
        return mVideoInfoListener.getUid();
    }

    @Override
    public long getTopSid() {
        return mVideoInfoListener.getTopSid();
    }

    @Override
    public long getSubSid() {
        return mVideoInfoListener.getSubSid();
    }

    @Override
    public String getPackageName() {
        return mVideoInfoListener.getPackageName();
    }
}
