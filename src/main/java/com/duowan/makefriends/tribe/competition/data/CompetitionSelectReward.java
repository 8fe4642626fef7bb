/*
 * Adapter row holding one URL for the competition-introduction award item layout.
 */
package com.duowan.makefriends.tribe.competition.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class CompetitionSelectReward implements BaseAdapterData {

    public CompetitionSelectReward(String url) {
        this.url = url;
    }

    public String url;// 网址

    @Override
    public int getItemViewType() {
        return R.layout.ww_select_competition_introduce_award_item;
    }
}
