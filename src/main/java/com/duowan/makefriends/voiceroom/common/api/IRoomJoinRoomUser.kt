/*
 * Records how the user joined a room: a JoinType plus an optional untyped extension value.
 */
package com.duowan.makefriends.voiceroom.common.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.voiceroom.data.JoinType

interface IRoomJoinRoomUser: ICoreApi {

    fun setJoinRoomInfo(joinType: JoinType, extension: Any?)

}
