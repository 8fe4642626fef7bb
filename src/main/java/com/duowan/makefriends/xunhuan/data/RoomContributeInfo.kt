/*
 * Wraps one board user's entry, with props, profile and grown info that may each be null, as
 * adapter data. getItemViewId picks the row layout from the user's rank and the period type.
 */
package com.duowan.makefriends.xunhuan.data

import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo
import com.duowan.makefriends.common.provider.xunhuan.data.BoardPropInfo
import com.duowan.makefriends.common.provider.xunhuan.data.BoardUserInfo
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.xunhuan.R

data class RoomContributeInfo(
    val boardUserInfo: BoardUserInfo,
    var propList: List<BoardPropInfo>?,
    var personInfo: UserInfo?,
    val preiodType: Int,
    var grownInfo: XhUserGrownInfo?
): BaseAdapterData {
    override fun getItemViewId(): Int {
        // Ranks below 4 get a top-row layout. For example, rank 2 with TYPE_DAY uses the day item
        // and rank 2 otherwise uses the all item, while rank 5 always uses the normal contribution
        // item.
        return if (boardUserInfo.rank < 4) {
            if (preiodType == BoardUserInfo.TYPE_DAY) R.layout.xh_room_board_day_item else R.layout.xh_room_board_all_item
        } else {
            R.layout.xh_room_contribution_normal_item
        }
    }
}
