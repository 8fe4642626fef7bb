/*
 * Declares start and stop of polling the game room's live user list, and a single paged request by
 * offset and limit.
 */
package com.duowan.makefriends.voiceroom.common.api

import com.duowan.makefriends.common.provider.ICoreApi

interface IRoomLiveUserLogic: ICoreApi {

    fun startPollingGameRoomLiveUserList()

    fun stopPollingGameRoomLiveUserList()

    fun sendGameRoomLiveUserListReq(offset: Long, limit: Long)

}
