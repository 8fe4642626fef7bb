/*
 * Declares the emotion service API. It has callbacks that receive the decoded config, send-result
 * and broadcast data that PluginDispatcher builds, and lookups for an aspect ratio, a magic
 * emotion and PK emotion configs and data. It also has an asynchronous download of configs and a
 * PK emotion query. It extends ICoreApi, and IEmotion_ImplHelper registers EmtionImpl as its
 * implementation.
 */
package com.duowan.makefriends.emotion;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.game.emotion.EmotionConfigInfo;
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotion;
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotionConfig;
import com.duowan.makefriends.pkgame.viewholder.PKEmotionHolder;
import com.duowan.makefriends.werewolf.user.data.MagicEmotion;

import java.util.List;

public interface IEmotion extends ICoreApi {

    void onGetEmotionConfigRes(EmotionConfigInfo emotionConfigInfo);

    void onSendEmotionRes(int code, RoomEmotion roomEmotion);

    void onSendEmotionBroadcast(RoomEmotion roomEmotion);

    float getEmotionAspectRatio(RoomEmotionConfig roomEmotionConfig);

    void downloadEmotionAsync(List<RoomEmotionConfig> roomEmotionConfigs, String videoKey);

    /**
     * 根据id获取魔法表情
     *
     * @param emotionId 配置id
     */
    MagicEmotion getMagicEmotionById(long emotionId);
    RoomEmotionConfig getPkEmotionConfig(long emotionId);
    void queryPKEmotion();
    List<PKEmotionHolder.PKEmotionData> getPKEmotionData();
}
