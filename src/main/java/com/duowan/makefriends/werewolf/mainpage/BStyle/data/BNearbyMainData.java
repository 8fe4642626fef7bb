/*
 * Adapter row for one nearby person, built from a distance and a uid; its view type is always the
 * nearby-people item layout.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

import nativemap.java.Types;

public class BNearbyMainData extends Types.SNearbyPersonInfo implements BaseAdapterData {

    public BNearbyMainData(float dist, long uid){
        super.dist = dist;
        super.uid = uid;
        
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_werewolf_mainpage_nearby_people_item_b;
    }
}
