/*
 * Gives the PK compere seat an owner-seat view model implementing IPkSeatApi; applyRoomInfo
 * ignores the room info passed in.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom

import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseOwnerSeatViewModel

class PkCompereSeatViewModel : BaseOwnerSeatViewModel(), IPkSeatApi {
    override fun applyRoomInfo(roomInfo: RoomInfo) {

    }
}
