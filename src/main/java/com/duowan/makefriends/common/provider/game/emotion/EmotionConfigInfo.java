/*
 * Carries one version of the room emotion configuration: the version number, the per-emotion
 * settings as RoomEmotionConfig entries, and the ids of emotions sent together. All fields are
 * public and start as 0 or null.
 */
package com.duowan.makefriends.common.provider.game.emotion;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

import java.util.List;

@DontProguard (attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class EmotionConfigInfo {

    public int configVersion;
    public List<RoomEmotionConfig> emotionConfig;
    public List<Integer> sendTogetherEmotionId; // 多人操作表情id

    @Override
    public String toString() {
        return "EmotionConfigInfo{" +
                "configVersion=" + configVersion +
                ", emotionConfig=" + emotionConfig +
                ", sendTogetherEmotionId=" + sendTogetherEmotionId +
                '}';
    }
}
