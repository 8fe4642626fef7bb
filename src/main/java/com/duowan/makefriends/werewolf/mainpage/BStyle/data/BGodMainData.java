/*
 * Adapter row for the ranked-players list, built as a ranking entry from uid, play count and win
 * rate; its view type is always the ranked-player item layout.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

import nativemap.java.Types;

public class BGodMainData extends Types.SGodPlayerPersionInfo implements BaseAdapterData{

    public BGodMainData(long uid, long playCounts, float winRate){
        super.uid = uid;
        super.playCounts = playCounts;
        super.winRate = winRate;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_werewolf_mainpage_gamegod_item_b;
    }
}
