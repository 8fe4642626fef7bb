package com.duowan.makefriends.game.gamelink;

import com.duowan.makefriends.common.provider.ICoreApi;

/**
 * 游戏语音
 */
public interface IGameVoice extends ICoreApi {
    /**
     * 打开或 关闭 麦
     *
     * @param isOpen true 开  false关
     */
    void gameVoiceSpeakerStatus(boolean  isOpen,boolean local);

}
