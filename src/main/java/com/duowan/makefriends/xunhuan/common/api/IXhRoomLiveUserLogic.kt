/*
 * Looks up live room users' roles and pages through the participant list.
 */
package com.duowan.makefriends.xunhuan.common.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.xunhuan.data.RoomRoleInfo
import com.duowan.makefriends.xunhuan.data.XhRoomParticipantInfo

/** 房间直播用户的多个列表 */
interface IXhRoomLiveUserLogic : ICoreApi {

    /**
     * Accepts a null uid.
     */
    fun findRoleByUid(uid: Long?): RoomRoleInfo?

    suspend fun sendXhRoomLiveUserListReq(offset: Int): MutableList<XhRoomParticipantInfo>?

}
