/*
 * Wraps map POI search results as adapter rows that all render with the pick-position item layout.
 */
package com.duowan.makefriends.tribe.bean;

import com.amap.api.services.core.PoiItem;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

import java.util.ArrayList;
import java.util.List;

public class PoiItemData implements BaseAdapterData {
    public PoiItem poiItem;


    public PoiItemData(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_pick_position;
    }


    /**
     * Returns null for a null input, so callers can tell "no result" apart from an empty list.
     * Otherwise it makes one wrapper per item, in the same order, and null items are wrapped as
     * well.
     */
    static public List<PoiItemData> convertPoiItem(List<PoiItem> poiItems) {
        if (poiItems == null) {
            return null;
        }
        List<PoiItemData> data = new ArrayList<>();
        for (PoiItem item : poiItems) {
            data.add(new PoiItemData(item));
        }
        return data;
    }
}
