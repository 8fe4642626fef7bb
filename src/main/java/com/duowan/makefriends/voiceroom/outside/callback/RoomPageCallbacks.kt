/*
 * Declares the callback that delivers a room list response, with a flag telling whether it
 * answered a later page.
 */
package com.duowan.makefriends.voiceroom.outside.callback

import com.duowan.makefriends.common.protocol.nano.PkxdRoomPage

interface RoomPageCallbacks {
    interface GetRoomListRes {
        fun onSendGetRoomListRes(resInfo: PkxdRoomPage.RoomPageProto, moreReq: Boolean)

    }
}
