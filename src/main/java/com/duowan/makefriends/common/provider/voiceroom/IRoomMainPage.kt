/*
 * Core API exposing a list of RoomPageInfo and an Int request status as LiveData, along with a
 * send call that takes a Boolean and several paging-related queries.
 */
package com.duowan.makefriends.common.provider.voiceroom

import android.arch.lifecycle.LiveData
import com.duowan.makefriends.common.protocol.nano.PkxdRoomPage
import com.duowan.makefriends.common.provider.ICoreApi

interface IRoomMainPage : ICoreApi {
    fun roomList(): LiveData<List<PkxdRoomPage.RoomPageInfo>>
    fun reqRoomListStatus(): LiveData<Int>
    fun sendGetRoomList(needClear: Boolean)

    fun isSendMore(): Boolean
    fun keepRoom(location: Int)
    fun loopRoomDatas()
    fun getLastPager(): Boolean
}
