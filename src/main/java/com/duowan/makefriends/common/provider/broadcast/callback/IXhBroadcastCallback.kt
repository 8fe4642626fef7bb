/*
 * Groups two callbacks: one delivers full-service message broadcasts as AllRoomMessageInfo and the
 * other delivers full-service gift broadcasts as AllRoomGiftInfo.
 */
package com.duowan.makefriends.common.provider.broadcast.callback

import com.duowan.makefriends.common.provider.broadcast.data.AllRoomGiftInfo
import com.duowan.makefriends.common.provider.broadcast.data.AllRoomMessageInfo

interface IXhBroadcastCallback {
    interface FullServiceMessageBroadcast {
        fun onFullServiceMessageBroadcast(allRoomMessageInfo: AllRoomMessageInfo)
    }

    interface FullServiceGiftBroadcast {
        fun onFullServiceGiftBroadcast(allRoomGiftInfo: AllRoomGiftInfo)
    }
}
