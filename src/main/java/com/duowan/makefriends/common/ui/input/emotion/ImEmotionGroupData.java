/*
 * Data for one emotion-group icon, holding either a remote icon URL or a local drawable id, plus
 * the selected flag that the holder renders.
 */
package com.duowan.makefriends.common.ui.input.emotion;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class ImEmotionGroupData implements BaseAdapterData {
    public String iconUrl;
    /**
     * Stays 0 when the URL constructor is used, and the holder then loads iconUrl.
     */
    public int iconId;
    public boolean selected;

    public ImEmotionGroupData(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public ImEmotionGroupData(int iconId) {
        this.iconId = iconId;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_im_emotion_group;
    }
}
