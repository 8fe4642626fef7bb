/*
 * Gives a gift-receiver picker its data from the room logic found through Transfer: the live list
 * of seat users, the uid to preselect, whether the room is a PK room, and the entries to select
 * from, built from room and seat data. The view model registers with Transfer when created and
 * unregisters when cleared.
 */
package com.duowan.makefriends.xunhuan

import android.arch.lifecycle.LiveData
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.util.SelectItemBeanUtil
import com.duowan.makefriends.xunhuan.data.RoomSeatUserInfo
import com.duowan.makefriends.xunhuan.pkroom.api.IXhRoomPkLogic
import com.duowan.makefriends.xunhuan.view.viewholder.SelectItemBean

class XhRoomGiftReceiverSelectViewModel: BaseViewModel() {

    companion object {
        private const val TAG = "XhRoomGiftReceiverSelectViewModel"
    }

    private val roomLogic: IXhRoomCommonLogic by lazy {
        Transfer.getImpl<IXhRoomCommonLogic>(IXhRoomCommonLogic::class.java)
    }

    /**
     * Fetched once, when the view model is constructed, through its own Transfer lookup rather
     * than the lazy roomLogic; observers then see whatever this LiveData emits later.
     */
    val seatUserLiveData: LiveData<List<RoomSeatUserInfo>> =
        Transfer.getImpl<IXhRoomCommonLogic>(IXhRoomCommonLogic::class.java).getRoomSeatInfo()

    override fun onCreate() {
        Transfer.register(this)
    }

    override fun onCleared() {
        Transfer.unregister(this)
        super.onCleared()
    }

    /**
     * Zero means no receiver was given, so the room owner is used instead: resolveUid(0) returns
     * the owner uid, while resolveUid(123) returns 123.
     */
    fun resolveUid(defaultUid:Long):Long {
        SLog.info(TAG, "defaultUid:$defaultUid")
        return if(defaultUid == 0L) {
            Transfer.getImpl<IXhRoomCommonLogic>(IXhRoomCommonLogic::class.java).getRoomOwnerUid()
        } else {
            defaultUid
        }
    }

    fun isPkRoom():Boolean {
        return Transfer.getImpl<IXhRoomCommonLogic>(IXhRoomCommonLogic::class.java).getCurRoomTemplate() == XhRoomTemplate.PK
    }

    fun buildSelectItems(): List<SelectItemBean> {
        val roomInfo = roomLogic.getRoomInfo()
        val seatUserList = roomLogic.getSeatUserList()
        // The PK check here goes through IXhRoomPkLogic, not through the template comparison that
        // isPkRoom uses.
        return if(Transfer.getImpl<IXhRoomPkLogic>(IXhRoomPkLogic::class.java).isPkTemplate()) {
            SelectItemBeanUtil.buildPkSeatItems(roomInfo, seatUserList)
        } else {
            SelectItemBeanUtil.buildSeatItems(roomInfo, seatUserList)
        }
    }
}
