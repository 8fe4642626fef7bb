/*
 * Adapts IGameEmotion onto IEmotion. Once the service is ready, it asks IEmotion to query PK
 * emotions. Download requests are passed on unchanged with their callback flag, and onCreate does
 * nothing.
 */
package com.duowan.makefriends.emotion.provider;

import com.duowan.makefriends.common.provider.game.IGameEmotion;
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotionConfig;
import com.duowan.makefriends.emotion.IEmotion;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.silencedut.hub_annotation.HubInject;

import java.util.List;

@HubInject(api = {IGameEmotion.class})
public class EmotionProvider implements IGameEmotion {

    @Override
    public void onSvcReady() {
        Transfer.getImpl(IEmotion.class).queryPKEmotion();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void downloadEmotionAsync(List<RoomEmotionConfig> downloadList, String callbackFromFlag) {
        Transfer.getImpl(IEmotion.class).downloadEmotionAsync(downloadList, callbackFromFlag);
    }
}
