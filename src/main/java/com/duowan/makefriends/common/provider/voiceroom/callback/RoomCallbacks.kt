/*
 * Groups the listener interfaces for voice room events, each with a single method. They cover room
 * creation and join, create eligibility and permission results carrying a RoomCreateInfo, game
 * recommendation and challenge matching, and message box, shortcut and room-list jump notices.
 */
package com.duowan.makefriends.common.provider.voiceroom.callback

import com.duowan.makefriends.common.provider.home.api.IMsgBoxProxy
import com.duowan.makefriends.common.provider.home.api.IRoomShortcutProxy
import com.duowan.makefriends.common.provider.voiceroom.data.RoomCreateInfo
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo

interface RoomCallbacks {

    /*创建房间回调*/
    interface RoomCreateCallback {
        fun roomCreateCallback(roomInfo: RoomInfo)
    }

    /*加入房间回调*/
    interface RoomJoinCallback {
        fun roomJoinCallback(roomInfo: RoomInfo)
    }

    interface RoomCanCreateCallback {
        fun roomCanCreateCallback(roomCreateInfo: RoomCreateInfo)
    }

    interface RoomPermissionCreateCallback {
        fun roomPermissionCreateCallback(roomCreateInfo: RoomCreateInfo)
    }

    interface RoomGameRecommenCallback {
        fun onRoomGameRecommenCallback()
    }

    /**
     *游戏挑战匹配回调
     */
    interface RoomGameChallengeCallback {
        fun roomGameChallengeCallback(roomId: Long, gameId: String)
    }

    interface ShowRoomMsgBoxCallBack {
        /**
         * Unlike RoomShortcutShowCallback.onShow, the proxy here is nullable, so implementers must
         * handle a null message box proxy.
         */
        fun onShow(proxy: IMsgBoxProxy?)
    }

    interface RoomShortcutShowCallback {
        fun onShow(proxy: IRoomShortcutProxy)
    }

    interface OnJumpToVoiceRoomListCallback {
        fun onJumpToVoiceRoomList()
    }
}
