/*
 * Declares two nested single-method listener interfaces: one is passed a RoomEmotion notification,
 * the other a list of RoomEmotionConfig entries for downloaded emotions.
 */
package com.duowan.makefriends.emotion;

import com.duowan.makefriends.common.provider.game.emotion.RoomEmotion;
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotionConfig;

import java.util.List;

public interface EmotionPluginCallback {

    interface WerewolfSendEmotionNotification {

        void onWerewolfSendEmotionNotification(RoomEmotion roomEmotion);
    }

    interface EmotionDownloadCallback {

        void onEmotionDownload(List<RoomEmotionConfig> roomEmotionList);
    }


}
