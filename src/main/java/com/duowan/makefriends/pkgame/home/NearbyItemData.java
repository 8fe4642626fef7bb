/*
 * Marker row item for the PK home list; it maps to the nearby-people stub layout, so PKHomeAdapter
 * builds a NearbyViewHolder for it.
 */
package com.duowan.makefriends.pkgame.home;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class NearbyItemData  implements BaseAdapterData  {
    @Override
    public int getItemViewType() {
        return R.layout.ww_stub_pkgame_home_nearby;
    }
}
