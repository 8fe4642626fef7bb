/*
 * Wraps one member uid as a list item whose view type is the member row layout id, matching the
 * holder's content view id.
 */
package com.duowan.makefriends.werewolf.nearbyroom;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class NearbyRoomMemberData implements BaseAdapterData {

    private long mUid;

    public NearbyRoomMemberData(long uid) {
        this.mUid = uid;
    }

    public long getMyUid() {
        return mUid;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_nearby_room_member;
    }
}
