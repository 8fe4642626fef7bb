/*
 * Wraps one room page entry as a list item that is drawn with the cp room layout.
 */
package com.duowan.makefriends.home.roomlist

import com.duowan.makefriends.common.protocol.nano.PkxdRoomPage
import com.duowan.makefriends.common.provider.game.bean.GradeInfo
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.home.R

class CpCardAdapterData(val roomPageInfo: PkxdRoomPage.RoomPageInfo) : BaseAdapterData {
    /**
     * Starts null. The holder shows the owner's segment only once this is set, and requests it
     * otherwise.
     */
    var gradeInfo: GradeInfo? = null
    override fun getItemViewId(): Int {
        return R.layout.home_item_cp_room
    }

    companion object {
        fun create(rawData : PkxdRoomPage.RoomPageInfo) : CpCardAdapterData {
            return CpCardAdapterData(rawData)
        }
    }

}
