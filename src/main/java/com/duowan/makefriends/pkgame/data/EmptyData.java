/*
 * Adapter row with no content of its own: it keeps a caller-chosen type tag and reports the view
 * type it was given to the list adapter.
 */
package com.duowan.makefriends.pkgame.data;

import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class EmptyData implements BaseAdapterData {

    public final int type;
    int viewType = -1;

    public EmptyData(int type, int viewType) {
        this.viewType = viewType;
        this.type = type;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

}
