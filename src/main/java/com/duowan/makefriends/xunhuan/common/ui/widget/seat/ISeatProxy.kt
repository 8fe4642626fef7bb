/*
 * Defines the small role interfaces that seat decorations implement, one per concern such as
 * portrait, nickname, mic, topic or tag. Seat view models fetch the object for an interface with
 * findViewModel and call it only if it is non-null, so a role the seat lacks is skipped.
 * ISeatActionBroadCast works differently: every matching decoration is told of joins and leaves.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat

import com.duowan.makefriends.common.provider.xunhuan.data.RoomLabel

interface ISeatProxy {

    /**
     * Its joinSeat receives only the uid, unlike the index-and-uid variants below.
     */
    interface ISeatPortraitProxy {
        fun joinSeat(uid: Long)
        fun leaveSeat()
        fun lock();
        fun startMic()
        fun stopMic()
        fun stopMicImmediately()
        fun changeGray(isGray: Boolean)
    }

    interface IOwnerLeaveProxy {
        fun ownerLeave(isLeave: Boolean)
    }

    interface ISeatNickProxy {
        fun joinSeat(seatIndex: Int, uid: Long)

        fun leaveSeat()
    }

    interface ISeatShowNickBgProxy {
        fun showNickBg(show: Boolean)
    }

    interface ISeatPkCompereProxy {
        fun joinSeat(seatIndex: Int,uid: Long)
        fun leaveSeat()
    }

    interface ISeatSelectStatusProxy {
        fun hasChoose(choose: Boolean)
        fun chooseText(chooseText: String)
    }

    interface ISeatShowTopicProxy {
        fun showTopic(topic: String)
    }

    interface ISeatShowTagProxy {
        fun showTag(label: RoomLabel)
    }

    interface IRoomLockProxy {
        fun onRoomLock(lock: Boolean)
    }

    interface ISeatMicProxy {
        fun banMic(isBaned: Boolean)

    }

    interface ISeatActionBroadCast {
        fun joinSeat(seatIndex: Int, uid: Long)
        fun leaveSeat()
    }


    interface ISeatEmotionPlayer {
        fun takeSeat(seatIndex: Int, uid: Long)
        fun leaveSeat()
    }

}
