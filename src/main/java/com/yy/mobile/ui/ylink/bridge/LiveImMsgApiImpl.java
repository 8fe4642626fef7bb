/*
 * Implements ILiveImMsgApi with empty bodies, so voice completion and channel-info updates do
 * nothing here.
 */
package com.yy.mobile.ui.ylink.bridge;

import com.yy.mobile.ylink.bridge.coreapi.ILiveImMsgApi;

public class LiveImMsgApiImpl extends ILiveImMsgApi {

    @Override
    public void completePlayVoice() {

    }

    @Override
    public void updateMyChannelInfo(long sid, String clientIp, String nick, String icon) {

    }
}
