/*
 * Turns room and game callbacks into LiveData that the UI observes. A room-info update reads the
 * current room from IRoomLogic and publishes it. Each of the two dialog callbacks posts true to
 * its own flag, which tells the UI to open the rank dialog or the happy-bean dialog.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.viewmodel

import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.gameroom.callback.RoomGameCallback
import com.duowan.makefriends.voiceroom.gameroom.callback.RoomInfoUpdateCallback

class GameRoomViewModel : BaseViewModel(), RoomGameCallback.ShowRoomGameHappyBeanDialogCallback, RoomGameCallback.ShowRoomGameRankDialogCallback, RoomInfoUpdateCallback {
    val roomInfoListener by lazy { SafeLiveData<RoomInfo>() }
    /**
     * Resolved lazily, so the IRoomLogic lookup only happens when the first room-info update
     * arrives.
     */
    private val roomLogic by lazy { Transfer.getImpl(IRoomLogic::class.java) }
    val gameResultDialogListener by lazy { SafeLiveData<Boolean>() }
    val gameHappyBeanDialogListener by lazy { SafeLiveData<Boolean>() }

    override fun onRoomInfoUpdate() {
        val roomInfo = roomLogic.currRoomInfo()
        // A missing current room is skipped, so observers keep the last room they received and are
        // never given null.
        if (null != roomInfo) {
            roomInfoListener.setValue(roomInfo)
        }
    }

    override fun onCreate() {
    }

    override fun showRoomGameRankDialog() {
        // Nothing in this class sets the flag back to false.
        gameResultDialogListener.value = true
    }

    override fun showRoomGameHappyBeanDialog() {
        gameHappyBeanDialogListener.value = true
    }
}
