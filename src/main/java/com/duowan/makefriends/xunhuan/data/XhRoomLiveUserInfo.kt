/*
 * Combines a participant's uid and role with optional grown and personal info into one adapter
 * row.
 */
package com.duowan.makefriends.xunhuan.data

import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.xunhuan.R

data class XhRoomLiveUserInfo(
        val liveBaseInfo: XhRoomParticipantInfo,
        var grownInfo: XhUserGrownInfo?,
        var personInfo: UserInfo?
) : BaseAdapterData {
    /**
     * Every instance uses the same list item layout, whatever its role or data.
     */
    override fun getItemViewId(): Int {
        return R.layout.xh_room_live_user_list_item
    }
}
