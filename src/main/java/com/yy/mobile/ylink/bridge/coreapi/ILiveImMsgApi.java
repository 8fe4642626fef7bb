package com.yy.mobile.ylink.bridge.coreapi;

/** The live side's hooks into the IM messages: voice playback done and the own channel info. */
public abstract class ILiveImMsgApi extends BaseApi {
    public abstract void completePlayVoice();

    public abstract void updateMyChannelInfo(long sid, String clientIp, String nick, String icon);
}
