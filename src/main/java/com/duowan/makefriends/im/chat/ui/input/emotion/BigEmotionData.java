/*
 * Holds one big-emotion grid item, a group id and its dynamic config, and names the big-emotion
 * item layout the adapter inflates for it. BigEmotionHolder reads both fields when it builds a
 * message.
 */
package com.duowan.makefriends.im.chat.ui.input.emotion;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.chat.ui.input.emotion.bigemotion.DynamicEmotionConfig;

public class BigEmotionData implements BaseAdapterData {
    int groupId;
    DynamicEmotionConfig config;

    public BigEmotionData(int groupId, DynamicEmotionConfig config) {
        this.groupId = groupId;
        this.config = config;
    }

    @Override
    public int getItemViewId() {
        return R.layout.im_item_function_big_emotion;
    }
}
