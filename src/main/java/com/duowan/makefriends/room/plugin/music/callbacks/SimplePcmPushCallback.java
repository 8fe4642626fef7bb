/*
 * Implements every PcmPushCallback method as empty, giving a no-op callback that callers or
 * subclasses can override selectively.
 */
package com.duowan.makefriends.room.plugin.music.callbacks;

import com.duowan.makefriends.common.util.ChannelPcmPushHelper;

/**
 *  * @Description: 实现PCMPushCallback接口，什么也不做
 *  */
public class SimplePcmPushCallback implements ChannelPcmPushHelper.PcmPushCallback {
    @Override
    public void onPushingEnd() {

    }

    @Override
    public void onWaitForDownloadPause() {

    }

    @Override
    public void onResumeDownloadPushing() {

    }
}
