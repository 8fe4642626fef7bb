/*
 * Declares heartbeat control: start it with a HeartbeatType, later resume or stop it.
 */
package com.duowan.makefriends.voiceroom.common.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.voiceroom.gameroom.data.HeartbeatType

interface IRoomHeartbeat: ICoreApi {

    fun startHeartbeat(type: HeartbeatType)
    fun resumeHeartbeat()
    fun stopHeartbeat()
}
