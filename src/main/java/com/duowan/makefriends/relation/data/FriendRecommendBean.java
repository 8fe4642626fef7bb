/*
 * List item for a recommended user. It derives its distance text from nearby-user data and its
 * online flag from an online status. It picks the vertical or the default row layout.
 */
package com.duowan.makefriends.relation.data;

import com.duowan.makefriends.common.data.NearbyNewUserInfo;
import com.duowan.makefriends.common.data.UserOnlineStatus;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.relation.R;
import com.duowan.makefriends.relation.util.DistUtil;

public class FriendRecommendBean implements BaseAdapterData {
    long distance = 0;
    String distanceText = "";
    private NearbyNewUserInfo nearbyUserInfo;
    private UserOnlineStatus onlineStatus;

    /**
     * Formats once and caches the result. getDistance() is multiplied by 1000 and truncated to
     * int, so 2.5 becomes 2500 before formatting. While nearbyUserInfo is null, the empty initial
     * text is returned and nothing is cached.
     */
    public String getDistanceText() {
        if (FP.isEmpty(distanceText) && nearbyUserInfo != null) {
            distanceText = DistUtil.formatDistance((int) (nearbyUserInfo.getDistance() * 1000));
        }
        return distanceText;
    }

    /**
     * A missing status counts as offline.
     */
    public boolean isOnline() {
        return onlineStatus != null && onlineStatus.getOnline();
    }

    private boolean vertical = false;

    @Override
    public int getItemViewId() {
        if (vertical) {
            return R.layout.relation_item_friend_recommend_vertical;
        } else {
            return R.layout.relation_item_friend_recommend;
        }
    }
}
