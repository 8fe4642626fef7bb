package com.duowan.makefriends.voiceroom.common.callback

import com.duowan.makefriends.common.provider.personaldata.data.UserInfo

interface VrCallbacks {

    fun interface MicStatueChange {
        //麦位状态改变
        fun onChange(isOpen: Boolean)
    }

    /**
     * Not a fun interface like its siblings, so it cannot take a lambda.
     */
    interface OnMeReadyShowJoinMe {
        fun onMeReady()
    }

    interface OnUserJoinRoomNotify {
        // 房间内进来用户
        fun onJoin(uid: Long, userInfo: UserInfo)
        // 有人踩着房间内用户进来
        fun onJoinByStepOnUid(uid: Long, userInfo: UserInfo, stepUid: Long, stepUserInfo: UserInfo)
    }

    fun interface HeartbeatUserNotInRoomNotify {
        fun onNotInRoom()
    }

    fun interface KickoutRoomNotify {
        /**
         * msg is non-null, though it may be empty.
         */
        fun onKickout(msg: String)
    }
}
