/*
 * Nearby person entry that adds list-row behaviour to the native SNearbyPersonInfo type. It fills
 * only distance and uid and uses the nearby-people item layout.
 */
package com.duowan.makefriends.pkgame.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

import nativemap.java.Types;

public class NearbyData extends Types.SNearbyPersonInfo implements BaseAdapterData {


    public NearbyData(float dist, long uid) {
        this.dist = dist;
        this.uid = uid;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_pkgame_home_nearby_people_item;
    }
}
