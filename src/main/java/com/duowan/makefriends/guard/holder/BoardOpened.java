/*
 * Data for one opened board row: resultType selects the result image in BoardOpenNumHolder (3
 * werewolf, 2 good, otherwise default), and boardNums fills that row's nested number list.
 */
package com.duowan.makefriends.guard.holder;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

import java.util.List;

public class BoardOpened implements BaseAdapterData {

    public int resultType;
    public List<BoardNum> boardNums;

    @Override
    public int getItemViewType() {
        return R.layout.ww_guard_board_opened_item;
    }
}
