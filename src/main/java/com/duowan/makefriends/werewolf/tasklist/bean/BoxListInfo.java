/*
 * Wraps a list of werewolf box entries as one adapter row whose view type is the treasure-box
 * panel layout id.
 */
package com.duowan.makefriends.werewolf.tasklist.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

import java.util.List;

import nativemap.java.Types;

public class BoxListInfo implements BaseAdapterData {

    public List<Types.SWerewolfBoxInfo> boxInfo;

    /**
     * Keeps the caller's list reference as given, so a null list is stored as null.
     */
    public BoxListInfo(List<Types.SWerewolfBoxInfo> boxInfo) {
        this.boxInfo = boxInfo;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_layout_treasurebox_panel;
    }
}
