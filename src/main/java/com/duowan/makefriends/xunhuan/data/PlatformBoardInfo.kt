/*
 * A board list row: the board user plus nullable, reassignable profile and growth info, a board
 * type and a changeable preiodType.
 */
package com.duowan.makefriends.xunhuan.data

import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo
import com.duowan.makefriends.common.provider.xunhuan.data.BoardUserInfo
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.xunhuan.R

data class PlatformBoardInfo(
    val boardUserInfo: BoardUserInfo,
    var personInfo: UserInfo?,
    var grownInfo: XhUserGrownInfo?,
    val boardType: Int,
    var preiodType: Int
) : BaseAdapterData {

    /**
     * The adapter shows this row with the platform board item layout.
     */
    override fun getItemViewId(): Int {
        return R.layout.xh_platform_board_item
    }

}
