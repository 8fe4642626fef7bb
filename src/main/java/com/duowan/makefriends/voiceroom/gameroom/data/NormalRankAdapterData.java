/*
 * Adapter item wrapping a single RoomGameResult, which is drawn with the normal rank row layout.
 */
package com.duowan.makefriends.voiceroom.gameroom.data;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.yy.duowan.voiceroom.R;

public class NormalRankAdapterData implements BaseAdapterData {
    public RoomGameResult result;

    @Override
    public int getItemViewId() {
        return R.layout.vr_game_rank_normal_item;
    }
}
