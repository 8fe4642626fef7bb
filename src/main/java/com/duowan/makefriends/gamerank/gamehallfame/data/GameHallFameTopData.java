/*
 * Adapter row holding the leading hall-of-fame entries in mList, drawn with the top layout, whose
 * resource id serves as its view type.
 */
package com.duowan.makefriends.gamerank.gamehallfame.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.INoProGuard;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

import java.util.List;

public class GameHallFameTopData implements BaseAdapterData,INoProGuard {

    public List<GameHallFameData> mList;

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_game_hall_fame_top;
    }
}
