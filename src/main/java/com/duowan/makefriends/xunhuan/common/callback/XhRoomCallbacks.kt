/*
 * Nested listener interfaces for room events: user entry and exit broadcasts, the seat list with
 * optional change details, the user's own mic, speaker and forbid-speak state, the user's own seat
 * entry and exit, user count, kicks, template and room info changes, join and leave results, queue
 * changes and the current pager page.
 */
package com.duowan.makefriends.xunhuan.common.callback

import com.duowan.makefriends.common.protocol.nano.FtsRoom
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.xunhuan.data.JoinRoomResult
import com.duowan.makefriends.xunhuan.data.LeaveRoomMsgData
import com.duowan.makefriends.xunhuan.data.RoomSeatUserInfo
import com.duowan.makefriends.xunhuan.data.XhRoomQueueBroadcastData
import com.duowan.makefriends.xunhuan.data.XhSeatChangeDetailInfo

interface XhRoomCallbacks {

    interface UserInOutRoomNotify {
        fun onUserInOutRoomNotify(notify: FtsRoom.PUserInOutRoomBroadcast)
    }

    interface RoomSeatInfoChangeNotify {
        fun onRoomSeatInfoChange(seatList: List<RoomSeatUserInfo>, changeDetail: XhSeatChangeDetailInfo?)
    }

    interface MySpeakerStatusChange {
        /**
         * RoomAudioLogicImpl sends true after joining a channel or opening all players, and false
         * after closing all players.
         */
        fun onSpeakerStatusChange(open: Boolean)
    }

    interface MyMicStatusChange {
        /**
         * RoomAudioLogicImpl sends true when it opens the mic and false on every close made while
         * in a channel.
         */
        fun onMicStatusChange(open: Boolean)
    }

    interface MySeatForbidSpeakStatusChange {
        /**
         * Carries both the old and new state; RoomAudioLogicImpl acts on newStatus only.
         */
        fun onMySeatForbidSpeakStatusChange(newStatus: Boolean, oldStatus: Boolean)
    }

    interface MeInRoomSeatNotify {
        /**
         * When isChangeByMaster is true, RoomAudioLogicImpl does not open the mic automatically.
         */
        fun onMeInRoomSeat(isChangeByMaster: Boolean)
    }

    interface MeLeaveRoomSeatNotify {
        fun onMeLeaveRoomSeat(isChangeByMaster: Boolean)
    }

    interface UserCountInRoomNotify {
        fun onUserCountInRoomNotify(count: Int)
    }

    interface RoomOwnerKickedOutRoomNotify {
        fun onKickedOutRoom()
    }

    interface RoomTemplateChangeCallback {
        fun onTemplateChange(type: XhRoomTemplate)
    }

    interface LeaveRoomCallback {
        fun onLeaveRoom(data: LeaveRoomMsgData)
    }

    interface JoinRoomResultCallback {
        fun onResult(result: JoinRoomResult)
    }

    interface RoomInfoUpdateNotify {
        fun onRoomInfoUpdate(info: RoomInfo?)
    }

    interface RoomQueueListChangeNotify{
        fun onRoomQueueListChange(changeDetail: XhRoomQueueBroadcastData?)
    }

    interface RoomPagerChange{
        fun onRoomPagerChange(currentPage: Int)
    }
}
