/*
 * Backs the PK seat fragment. Seat changes, mic changes and creation each post true into
 * seatChangeData, a signal that carries no data. Observers then read state back through the
 * getters, which query the PK, login and audio logic each time. Seat taking goes to the common
 * room logic, and scoreData holds a score only while the PK is in stage 2.
 */
package com.duowan.makefriends.xunhuan.pkroom.ui.viewmodel

import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.xunhuan.api.IXhPkTemplateApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.api.IRoomAudioLogic
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.callback.IXhPKTemplateCallback
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks
import com.duowan.makefriends.xunhuan.data.RoomSeatUserInfo
import com.duowan.makefriends.xunhuan.data.XhCommonRespData
import com.duowan.makefriends.xunhuan.data.XhSeatChangeDetailInfo
import com.duowan.makefriends.xunhuan.pkroom.api.IXhRoomPkLogic

class XhPkSeatFragmentViewModel : BaseViewModel(),
        IXhPKTemplateCallback.IXhPKStageChangeNotify,
        XhRoomCallbacks.MyMicStatusChange, XhRoomCallbacks.RoomSeatInfoChangeNotify{
    override fun onRoomSeatInfoChange(seatList: List<RoomSeatUserInfo>, changeDetail: XhSeatChangeDetailInfo?) {
        // Only the notification matters, so the same true is posted every time.
        seatChangeData.postValue(true)
    }

    override fun onMicStatusChange(open: Boolean) {
        seatChangeData.postValue(true)
    }

    private val pkLogic = Transfer.getImpl(IXhRoomPkLogic::class.java)
    private val commonLogic by lazy { Transfer.getImpl(IXhRoomCommonLogic::class.java) }

    override fun onCreate() {
        // Posting on creation gives observers one seat refresh before any change arrives.
        seatChangeData.postValue(true)
    }
    /**
     * These use custom getters, so each read returns the logic's current value rather than one
     * captured at construction.
     */
    val compere get() = pkLogic.getCompere()
    val guestList get() = pkLogic.getGuestList()
    val myUid get() = Transfer.getImpl(ILogin::class.java).myUid
    val seatChangeData = SafeLiveData<Boolean>()

    fun getSeatUserByIndex(index: Int): RoomSeatUserInfo? {
        return pkLogic.getSeatUserInfoByIndex(index)
    }

    fun getSeatIndexByUid(uid: Long): Int {
        return pkLogic.getSeatIndexByUid(uid)
    }

    fun isMicOpen() : Boolean {
        return Transfer.getImpl(IRoomAudioLogic::class.java).isMicOpen()
    }

    fun isMeRoomOwner(): Boolean {
        return  commonLogic.isMeRoomOwner()
    }

    fun takeSeat(seatId: Int): SafeLiveData<XhCommonRespData<Any>> {
        return commonLogic.takeSeat(seatId)
    }

    val scoreData = SafeLiveData<Pair<Long, Long>?>()
    override fun onPKStageChange(oldStage: Int, curStage: Int) {
        if (curStage != 2) {
            // Null marks that there is no score outside stage 2.
            scoreData.value = null
        } else {
            // Takes a one-time snapshot of the score LiveData and falls back to 0 to 0 when it is
            // empty. Later score changes are not forwarded by this class.
            scoreData.value = Transfer.getImpl(IXhPkTemplateApi::class.java).getCurGameScoreLiveData().value ?: (0L to 0L)
        }
    }

}
