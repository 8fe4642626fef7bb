/*
 * Carries one emoji string for the picker grid and names the emoji item layout that EmojiHolder
 * binds it to.
 */
package com.duowan.makefriends.im.chat.ui.input.emotion;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.im.R;

public class EmojiData implements BaseAdapterData {
    String emoji;

    public EmojiData(String emoji) {
        this.emoji = emoji;
    }

    @Override
    public int getItemViewId() {
        return R.layout.im_item_function_emoji;
    }
}
