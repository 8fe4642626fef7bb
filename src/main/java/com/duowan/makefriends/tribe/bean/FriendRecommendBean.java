/*
 * Adapter item for a recommended nearby user. Its uid and distance text are computed lazily from
 * the nearby-info record and cached. setNearbyInfo resets both caches, so the getters recompute
 * from the new record.
 */
package com.duowan.makefriends.tribe.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.FP;

import nativemap.java.Types;

public class FriendRecommendBean implements BaseAdapterData {

    private Types.SNearbyNewUserInfo mNearbyInfo;

    private boolean isVertical = false;
    long mUid = 0;
    String distStr = "";

    private Types.SUserOnlineStatus mOnlineStatus;

    @Override
    public int getItemViewType() {
        // The vertical flag picks which of two item layouts the adapter inflates.
        if(isVertical){
            return R.layout.ww_item_friend_recommend_vertical;
        }
        return R.layout.ww_item_friend_recommend;
    }

    public long getUid() {
        // A cached value of 0 or below counts as "not computed", so while no record is set each
        // call re-reads and keeps returning 0.
        if (mUid <= 0) {
            mUid = mNearbyInfo != null ? mNearbyInfo.uid : 0;
        }
        return mUid;
    }

    public String getDist() {
        // The cache is only filled when distStr is empty and info exists. The dist value is scaled
        // by 1000 and truncated to int, for example 1.5 becomes 1500 before formatting.
        if(FP.empty(distStr)){
            if(mNearbyInfo != null){
                distStr = CommonUtils.getCommonDistStr((int)(mNearbyInfo.dist * 1000));
            }
        }
        return distStr;
    }

    public boolean isOnline() {
        return mOnlineStatus == null ? false : mOnlineStatus.online;
    }

    public void setOnlineStatus(Types.SUserOnlineStatus userOnlineStatus) {
        mOnlineStatus = userOnlineStatus;
    }

    /**
     * Returns the literal true, so every instance reports that it needs online status.
     */
    public boolean needOnlineStatus() {
        return true;
    }

    public void setNearbyInfo(Types.SNearbyNewUserInfo nearbyInfo) {
        this.mNearbyInfo = nearbyInfo;
        //当需要对以上值重新赋值时
        mUid = 0;
        distStr = "";
    }

    public boolean isVertical() {
        return isVertical;
    }

    public void setVertical(boolean vertical) {
        isVertical = vertical;
    }
}
