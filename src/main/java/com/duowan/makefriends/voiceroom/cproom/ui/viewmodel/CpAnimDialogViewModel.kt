/*
 * Holds helpers for the CP animation dialog. One sends an open-chat request for a uid through the
 * OpenImChatFragmentCallback dispatcher, and the other reads the room owner uid from IRoomLogic.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.viewmodel

import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.voiceroom.gameroom.callback.RoomOpenOutsideCallback

class CpAnimDialogViewModel : BaseViewModel() {

    override fun onCreate() {
    }

    fun openImChat(uid: Long) {
        Transfer.getDispatcher(RoomOpenOutsideCallback.OpenImChatFragmentCallback::class.java).openChat(uid)
    }

    fun getRoomOwnerUid(): Long {
        return Transfer.getImpl(IRoomLogic::class.java).roomOwnerUid()
    }

}
