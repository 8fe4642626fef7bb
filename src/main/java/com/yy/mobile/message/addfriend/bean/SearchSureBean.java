/*
 * A list row that holds only the text shown on a search choice item, drawn with the search-sure
 * layout.
 */
package com.yy.mobile.message.addfriend.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class SearchSureBean implements BaseAdapterData {
    public String content;
    @Override
    public int getItemViewType() {
        return R.layout.ww_item_search_sure;
    }
}
