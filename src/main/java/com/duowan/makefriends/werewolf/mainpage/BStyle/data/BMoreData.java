/*
 * Adapter row for the "more" entry, holding a list of nearby-person records; one factory keeps a
 * given list and the other builds one from ranking entries.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.util.FP;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class BMoreData implements BaseAdapterData {

    public List<Types.SNearbyPersonInfo> infoList;

    public BMoreData() {
    }

    public static BMoreData getNearbyMoreInfo(List<Types.SNearbyPersonInfo> infoList) {
        BMoreData instance = new BMoreData();
        // Stores the caller's list object itself, so later changes to that list show here.
        instance.infoList = infoList;
        return instance;
    }

    public static BMoreData getNearbyMoreInfoFromGod(List<Types.SGodPlayerPersionInfo> godInfo) {
        BMoreData instance = new BMoreData();
        // When the ranking list is empty, infoList stays null; otherwise each entry becomes a
        // nearby record with only its uid set.
        if(!FP.empty(godInfo)) {
            instance.infoList = new ArrayList<>();
            for (Types.SGodPlayerPersionInfo info : godInfo) {
                Types.SNearbyPersonInfo nearbyInfo = new Types.SNearbyPersonInfo();
                nearbyInfo.uid = info.uid;
                instance.infoList.add(nearbyInfo);
            }
        }
        return instance;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_werewolf_mainpage_item_more_b;
    }
}
