/*
 * Groups callback interfaces; EmotionDownloadCallback receives a list of room emotion configs.
 */
package com.duowan.makefriends.room.model;

import java.util.List;

import nativemap.java.Types;

public interface PluginCallback {
    interface EmotionDownloadCallback {
        void onEmotionDownload(List<Types.SRoomEmotionConfig> emotionConfigList);
    }
}
