/*
 * Holds bottom bar state as LiveData for the room UI: whether the bar is visible and a turntable
 * count. The class also registers for room seat info changes.
 */
package com.duowan.makefriends.xunhuan.common.ui.viewmmodel

import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks
import com.duowan.makefriends.xunhuan.data.RoomSeatUserInfo
import com.duowan.makefriends.xunhuan.data.XhSeatChangeDetailInfo

class XhBottomBarViewModel : BaseViewModel(), XhRoomCallbacks.RoomSeatInfoChangeNotify {
    /**
     * The value is set during construction, so an observer sees the bar as visible before any
     * callback arrives.
     */
    val liveDataBarVisible: SafeLiveData<Boolean> = SafeLiveData<Boolean>().apply {
        setValueSafely(true)
    }
    /**
     * The count starts at zero, so observers get a number from the start instead of an empty
     * value.
     */
    val liveDataTurntableCount: SafeLiveData<Int> = SafeLiveData<Int>().apply {
        setValueSafely(0)
    }

    override fun onCreate() {
    }

    override fun onRoomSeatInfoChange(
        seatList: List<RoomSeatUserInfo>,
        changeDetail: XhSeatChangeDetailInfo?
    ) {

    }
}
