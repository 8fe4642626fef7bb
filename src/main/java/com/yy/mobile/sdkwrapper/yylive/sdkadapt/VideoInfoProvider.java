/*
 * Values the host supplies; VideoLibInfoAdapter forwards each one to the video library unchanged.
 */
package com.yy.mobile.sdkwrapper.yylive.sdkadapt;

/**
 * 该接口用于提至外部提供视频库信息
 */
public interface VideoInfoProvider {

    long getUid();

    long getTopSid();


    long getSubSid();

    String getPackageName();
}
