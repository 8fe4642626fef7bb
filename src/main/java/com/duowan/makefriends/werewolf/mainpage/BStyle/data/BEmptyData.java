/*
 * Adapter row that carries a caller-chosen type tag and reports the view type it was given,
 * replacing the -1 default.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle.data;

import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class BEmptyData implements BaseAdapterData {
    int viewType = -1;
    public final int type;

    public BEmptyData(int type, int viewType) {
        this.viewType = viewType;
        this.type = type;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
