/*
 * Core API for the game's mic link state: PK view visibility, speaker and link flags are read or
 * set and the link mic time is read. Each report method records one user action, from clicking or
 * using a prop to opening the mic or speaker or quitting the game.
 */
package com.duowan.makefriends.common.provider.game;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IGameLinkProvider extends ICoreApi {
    void setPKViewVisible(boolean pkViewVisible);

    boolean isPkViewVisible();

    boolean isLastSpeakerOpen();

    /**
     * 上报点击礼物
     */
    public void reportClickProp();

    /**
     * 上报使用礼物
     */
    public void reportUseProp();

    /**
     * 上报打开麦克风(流量)
     * @param openProtocolType
     */
    public void reportOpenMic(int openProtocolType);

    /**
     * 上报打开扬声器
     */
    public void reportOpenSpeaker();

    /**
     * 上报关闭扬声器
     */
    public void reportCloseSpeaker();

    /**
     * 上报点击链接麦
     */
    public void reportLinkMic();

    /**
     * 上报退出游戏
     */
    public void reportQuitGame();


    /**
     * 获取链接麦时间
     */
    public long getLinkMicTime();

    boolean isLink();
}
