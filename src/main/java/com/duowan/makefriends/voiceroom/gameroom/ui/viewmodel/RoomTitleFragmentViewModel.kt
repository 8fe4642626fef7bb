/*
 * Backs the game-room title bar by turning room-info and live-user callbacks into observable
 * values and by answering title queries from IRoomLogic. When onRoomInfoUpdate is called, it
 * re-reads the current room from roomLogic and publishes it. When onLiveUserUpdate is called, it
 * publishes the data it was given. The getters read the current room at call time and fall back to
 * defaults when there is none. Polling of the live-user list is started and stopped here, and the
 * updates it produces come back through onLiveUserUpdate.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.viewmodel

import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.common.VrCommonCallbacks
import com.duowan.makefriends.voiceroom.common.api.IRoomLiveUserLogic
import com.duowan.makefriends.voiceroom.gameroom.callback.RoomInfoUpdateCallback
import com.duowan.makefriends.voiceroom.gameroom.callback.RoomLiveUserCallback
import com.duowan.makefriends.voiceroom.gameroom.data.LiveUserData

class RoomTitleFragmentViewModel : BaseViewModel(), RoomInfoUpdateCallback, RoomLiveUserCallback.RoomLiveUserUpdateCallback {
    /**
     * Resolved through Transfer on first use; every later query and callback reuses the same
     * instance.
     */
    private val roomLogic: IRoomLogic by lazy {
        Transfer.getImpl(IRoomLogic::class.java)
    }
    // 房间信息的最新状态
    val roomInfoListener: SafeLiveData<RoomInfo> by lazy { SafeLiveData<RoomInfo>() }
    // 观众的最新状态
    val liveUserDataListener: SafeLiveData<LiveUserData> by lazy { SafeLiveData<LiveUserData>() }

    override fun onCreate() {
    }


    /**
     * The callback carries no data, so the room is fetched from roomLogic. When there is no
     * current room, nothing is published and observers keep the last value they saw.
     */
    override fun onRoomInfoUpdate() {
        val roomInfo: RoomInfo? = roomLogic.currRoomInfo()
        if (roomInfo != null) {
            roomInfoListener.safeSetValue(roomInfo)
        }

    }

    fun leaveRoomOnTitleBack() {
        Transfer.getDispatcher(VrCommonCallbacks.TitleBackPressLeaveRoom::class.java).onTitleBack()
    }

    fun isRoomOwner(): Boolean {
        return roomLogic.isRoomOwner()
    }

    fun getRoomTitle(): String {

        // Gives an empty title when there is no current room.
        return roomLogic.currRoomInfo()?.title ?: ""
    }

    fun getRoomId(): Long {

        // Gives 0 when there is no current room.
        return roomLogic.currRoomInfo()?.roomId ?: 0
    }

    fun getTemplate(): Int {
        return roomLogic.template()
    }

    override fun onLiveUserUpdate(data: LiveUserData) {
        liveUserDataListener.safeSetValue(data)
    }

    /**
     * Must be paired with stopPollingLiveUsers; each poll result arrives later through
     * onLiveUserUpdate.
     */
    fun startPollingLiveUsers() {
        Transfer.getImpl(IRoomLiveUserLogic::class.java).startPollingGameRoomLiveUserList()
    }

    fun stopPollingLiveUsers() {
        Transfer.getImpl(IRoomLiveUserLogic::class.java).stopPollingGameRoomLiveUserList()
    }

}
