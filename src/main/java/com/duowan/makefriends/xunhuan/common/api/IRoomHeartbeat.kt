/*
 * Room presence heartbeat that callers start and stop, with the sender role and payload updatable
 * between those calls.
 */
package com.duowan.makefriends.xunhuan.common.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.xunhuan.data.HeartbeatInfo

interface IRoomHeartbeat : ICoreApi {

    fun start()

    fun stop()

    fun updateRole(role: Int)

    fun updateHeartInfo(info: HeartbeatInfo)

}
