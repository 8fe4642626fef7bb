/*
 * Header row for the PK home list: it holds no data and only supplies the header item layout.
 */
package com.duowan.makefriends.pkgame.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class PKHomeTitleData implements BaseAdapterData {

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_pk_home_header;
    }

}
