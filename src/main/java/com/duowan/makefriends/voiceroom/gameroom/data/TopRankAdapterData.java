/*
 * Adapter item holding a whole list of RoomGameResult entries, which are drawn together in one top
 * rank layout.
 */
package com.duowan.makefriends.voiceroom.gameroom.data;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.yy.duowan.voiceroom.R;

import java.util.List;

public class TopRankAdapterData implements BaseAdapterData {
    public List<RoomGameResult> results;

    @Override
    public int getItemViewId() {
        return R.layout.vr_game_rank_top_item;
    }
}
