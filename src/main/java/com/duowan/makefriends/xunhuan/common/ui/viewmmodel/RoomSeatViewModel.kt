/*
 * Forwards room seat callbacks to LiveData. Entering or leaving a seat posts true or false on a
 * single stream, whether or not the room master made the change. A seat info change posts only its
 * change detail.
 */
package com.duowan.makefriends.xunhuan.common.ui.viewmmodel

import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks
import com.duowan.makefriends.xunhuan.data.RoomSeatUserInfo
import com.duowan.makefriends.xunhuan.data.XhSeatChangeDetailInfo

class RoomSeatViewModel : BaseViewModel(), XhRoomCallbacks.MeInRoomSeatNotify,
    XhRoomCallbacks.MeLeaveRoomSeatNotify, XhRoomCallbacks.RoomSeatInfoChangeNotify {
    val liveDataChangeSeatType by lazy { SafeLiveData<XhSeatChangeDetailInfo>() }
    val liveDataMeInRoomSeat by lazy { SafeLiveData<Boolean>() }

    override fun onMeInRoomSeat(isChangeByMaster: Boolean) {
        liveDataMeInRoomSeat.postValueSafely(true)
    }

    override fun onMeLeaveRoomSeat(isChangeByMaster: Boolean) {
        liveDataMeInRoomSeat.postValueSafely(false)
    }

    override fun onCreate() {
    }


    override fun onRoomSeatInfoChange(
        seatList: List<RoomSeatUserInfo>,
        changeDetail: XhSeatChangeDetailInfo?
    ) {
        // A change with no detail posts nothing, and the seat list itself is never published here.
        if (changeDetail != null) {
            liveDataChangeSeatType.postValueSafely(changeDetail)
        }
    }
}
