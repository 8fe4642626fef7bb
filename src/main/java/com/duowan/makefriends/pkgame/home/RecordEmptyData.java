/*
 * Row item that maps to the empty-record layout, which PKHomeAdapter renders with
 * PKEmptyViewHolder.
 */
package com.duowan.makefriends.pkgame.home;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class RecordEmptyData  implements BaseAdapterData  {

    @Override
    public int getItemViewType() {
        return R.layout.ww_pk_record_empty;
    }
}
