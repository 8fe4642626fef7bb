package com.duowan.makefriends.common.provider.game;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotionConfig;

import java.util.List;

/**
 * Class intro:表情相关
 */
public interface IGameEmotion extends ICoreApi {

    /**
     * 在svc就绪之后下载表情
     */
    void onSvcReady();

    /**
     * 下载表情
     */
    void downloadEmotionAsync(List<RoomEmotionConfig> baseEmotionConfigList, String type);
}
