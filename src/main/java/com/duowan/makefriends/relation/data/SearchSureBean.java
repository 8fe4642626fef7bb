/*
 * Single list row bound to the search-confirm layout, carrying the text to show.
 */
package com.duowan.makefriends.relation.data;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.relation.R;

public class SearchSureBean implements BaseAdapterData {
    @Override
    public int getItemViewId() {
        return R.layout.ww_item_search_sure;
    }

    public String text;
}
