/*
 * Wraps one room page entry as a list item that is drawn with the game room layout.
 */
package com.duowan.makefriends.home.roomlist

import com.duowan.makefriends.common.protocol.nano.PkxdRoomPage
import com.duowan.makefriends.common.provider.game.bean.GradeInfo
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.home.R

class GameCardAdapterData(val roomPageInfo: PkxdRoomPage.RoomPageInfo) : BaseAdapterData {
    /**
     * Left null when created; it is public and mutable so it can be filled in after the item is
     * built.
     */
    var gradeInfo: GradeInfo? = null
    override fun getItemViewId(): Int {
        return R.layout.home_item_game_room
    }

    companion object {
        fun create(rawData : PkxdRoomPage.RoomPageInfo) : GameCardAdapterData {
            return GameCardAdapterData(rawData)
        }
    }

}
