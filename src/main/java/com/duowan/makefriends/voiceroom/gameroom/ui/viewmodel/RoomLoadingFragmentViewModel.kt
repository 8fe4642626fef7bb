/*
 * Receives the outcome of a room join attempt through onResult, keeps its message and room type,
 * and publishes the error code on joinChannelListener for the loading fragment to observe. Both
 * lookup methods fetch a provider through Transfer on each call rather than holding a reference.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.viewmodel

import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.gameroom.callback.GameRoomCallbacks
import me.yokeyword.fragmentation.ISupportFragment

public class RoomLoadingFragmentViewModel: BaseViewModel(), GameRoomCallbacks.JoinRoomResultCallback {

    var errorMessage: String? = null
        private set
    var roomType: Int = 0
        private set

    val joinChannelListener: SafeLiveData<Int> by lazy { SafeLiveData<Int>() }

    override fun onCreate() {
    }

    /**
     * The message and room type are stored before the code is published, so an observer reacting
     * to joinChannelListener can read errorMessage and roomType for the same result.
     */
    override fun onResult(errorCode: Int, roomType: Int, errorMsg: String) {
        errorMessage = errorMsg
        this.roomType = roomType
        joinChannelListener.setValueIfActive(errorCode)
    }

    fun getCurrRoomInfo(): RoomInfo? {
        return Transfer.getImpl(IRoomLogic::class.java).currRoomInfo()
    }

    fun getRootFragmentClass(): Class<out ISupportFragment> {
        return Transfer.getImpl(IXhRoomApi::class.java).xunHuanRootFragmentClass
    }

}
