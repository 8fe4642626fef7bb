/*
 * Wraps nearby user records from Types as list items. Their view type is the invite item layout
 * id, the same id InviteNearbyFriendHolder returns as its content view.
 */
package com.duowan.makefriends.werewolf.dialog.bean;

import android.support.annotation.Nullable;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class NearbyUserInfo implements BaseAdapterData {
    public Types.SNearbyUserInfo nearbyUserInfo;

    @Override
    public int getItemViewType() {
        return R.layout.ww_invite_friend_item;
    }

    @Nullable
    public static NearbyUserInfo convertNearbyUserInfo(Types.SNearbyUserInfo nearbyUserInfo) {
        if (nearbyUserInfo == null) {
            return null;
        }
        NearbyUserInfo userInfo = new NearbyUserInfo();
        userInfo.nearbyUserInfo = nearbyUserInfo;
        return userInfo;
    }

    @Nullable
    public static List<NearbyUserInfo> convertNearbyUserInfo(List<Types.SNearbyUserInfo> nearbyUserInfoList) {
        // A null or empty input gives null, not an empty list. Null elements are skipped, so [a,
        // null, b] gives two items and a list of only nulls gives an empty list.
        if (nearbyUserInfoList == null || nearbyUserInfoList.size() == 0) {
            return null;
        }
        List<NearbyUserInfo> recList = new ArrayList<NearbyUserInfo>();
        for (Types.SNearbyUserInfo info : nearbyUserInfoList) {
            if (info != null) {
                recList.add(convertNearbyUserInfo(info));
            }
        }
        return recList;
    }
}
