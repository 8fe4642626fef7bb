/*
 * Declares the emotion API: a fixed emoji string array, lookup of dynamic emotion configs by id or
 * by group, a trigger that fetches groups from the server, and checks for the two marker strings
 * below.
 */
package com.duowan.makefriends.im.api;

import android.support.annotation.Nullable;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.im.chat.ui.input.emotion.bigemotion.DynamicEmotionConfig;
import com.duowan.makefriends.im.chat.ui.input.emotion.bigemotion.ImEmotionGroup;

import java.util.List;
import java.util.Map;

public interface IImEmotion extends ICoreApi {

    /**
     * Marker recognised by isBlank through string equality.
     */
    String BLANK_EMOTION = "blank_emotion";

    /**
     * Marker that ImEmotionImpl places after every 20 emoji in its array; isDelete detects it.
     */
    String EMOTION_DEL = "emotion_del";

    String[] getEmojiEmotionArray();

    @Nullable
    DynamicEmotionConfig getImEmotionConfig(int id);

    Map<ImEmotionGroup, List<DynamicEmotionConfig>> getAllDynamicEmotionConfig();

    void queryImEmotionGroupList();

    boolean isDelete(String emotion);

    boolean isBlank(String emotion);
}
