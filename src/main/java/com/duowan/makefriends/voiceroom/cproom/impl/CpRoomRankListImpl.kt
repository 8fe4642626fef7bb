/*
 * Opens and closes the rank user list by sending a RankListControlCallback event with argument 1.
 * It holds no state, so either call can come at any time.
 */
package com.duowan.makefriends.voiceroom.cproom.impl

import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.voiceroom.cproom.api.ICpRoomRankList
import com.duowan.makefriends.voiceroom.cproom.callback.RankListControlCallback
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [ICpRoomRankList::class])
class CpRoomRankListImpl : ICpRoomRankList {

    override fun onCreate() {

    }

    override fun openRankUserList() {
        Transfer.getDispatcher(RankListControlCallback::class.java).openRankList(1)
    }

    override fun closeRankUserList() {
        Transfer.getDispatcher(RankListControlCallback::class.java).closeRankList(1)
    }

}
