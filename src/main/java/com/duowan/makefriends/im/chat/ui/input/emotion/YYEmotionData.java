/*
 * Pairs a drawable resource id with the text it stands for, one smiley cell in the picker grid
 * that uses the smileface item layout.
 */
package com.duowan.makefriends.im.chat.ui.input.emotion;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.im.R;

public class YYEmotionData implements BaseAdapterData {
    int resId;
    String text;

    public YYEmotionData(int resId, String text) {
        this.resId = resId;
        this.text = text;
    }

    @Override
    public int getItemViewId() {
        return R.layout.im_item_function_smileface;
    }
}
