/*
 * Nests listener interfaces for voice-room events: mic state changes, the local user becoming
 * ready, users joining, a heartbeat finding the user outside the room, and a kickout.
 */
package com.duowan.makefriends.voiceroom.common.callback

import com.duowan.makefriends.common.provider.personaldata.data.UserInfo

interface VrCallbacks {

    interface MicStatueChange {
        //麦位状态改变
        fun onChange(isOpen: Boolean)
    }

    /**
     * Like its siblings, an interface that callers implement with an object.
     */
    interface OnMeReadyShowJoinMe {
        fun onMeReady()
    }

    /**
     * Both methods receive the joining user's uid and UserInfo; the second also passes the uid and
     * UserInfo of the user they entered through.
     */
    interface OnUserJoinRoomNotify {
        // 房间内进来用户
        fun onJoin(uid: Long, userInfo: UserInfo)
        // 有人踩着房间内用户进来
        fun onJoinByStepOnUid(uid: Long, userInfo: UserInfo, stepUid: Long, stepUserInfo: UserInfo)
    }

    interface HeartbeatUserNotInRoomNotify {
        fun onNotInRoom()
    }

    interface KickoutRoomNotify {
        fun onKickout(msg: String)
    }
}
