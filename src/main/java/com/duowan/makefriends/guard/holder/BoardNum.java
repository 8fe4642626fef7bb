/*
 * A single board number as a list item drawn with the board number layout; the no-argument
 * constructor sets num to -1, which BoardNumHolder shows as "?".
 */
package com.duowan.makefriends.guard.holder;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class BoardNum implements BaseAdapterData {

    public int num;

    public BoardNum() {
        num = -1;
    }

    public BoardNum(int n) {
        num = n;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_guard_board_num_item;
    }
}
