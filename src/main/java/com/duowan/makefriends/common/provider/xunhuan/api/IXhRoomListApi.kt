package com.duowan.makefriends.common.provider.xunhuan.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.xunhuan.data.RoomTabInfo

/**
 * Declares the core API for the room tab list and the follow tab.
 */
interface IXhRoomListApi : ICoreApi {

    /**
     * The callback is nullable and may receive a null list.
     */
    fun getRoomTabList(callback: ((List<RoomTabInfo>?) -> Unit)?)

    fun getFollowTabInfo(): RoomTabInfo

}
