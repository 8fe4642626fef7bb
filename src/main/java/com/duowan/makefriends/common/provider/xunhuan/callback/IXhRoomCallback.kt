/*
 * Collects single-method listener interfaces for room events. They cover the create-room red dot
 * and applications, fan-call results, pager position, and background, name and template changes.
 * Others cover joining pk, appointment or normal rooms by RoomKey and showing the info-edit
 * dialog.
 */
package com.duowan.makefriends.common.provider.xunhuan.callback

import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey

interface IXhRoomCallback {
    interface IShowCreateRoomRedDot {
        fun onShowRoomRedDot(show: Boolean)
    }

    interface IApplyCreateRoom {
        fun onApply(type: Long)
    }

    interface ICallFansRequestResult {
        fun onCallFansResult(result: Int)
    }

    interface IXhRoomPagerChange {
        fun onChange(position: Int)
    }

    interface IXhRoomBgChange {
        fun onChangeRoomBg(bgUrl: String)
    }

    interface IXhRoomInfoChange {
        fun onChangeRoomInfo(name: String)
    }

    interface IXhRoomTemplateChange {
        fun onChangeRoomTemplate(typeTemplate: Int, gangUpGameIds: LongArray)
    }


    interface IXhJoinPkRoom{
        /**
         * Only the pk join takes gangUpGameIds alongside the RoomKey; the appointment and normal
         * joins take the key alone.
         */
        fun joinPkRoom(key: RoomKey, gangUpGameIds: LongArray)
    }

    interface IXhJoinAppointmentRoom{
        fun joinAppointmentRoom(key: RoomKey)
    }

    interface IXhJoinNormalRoom{
        fun joinNormalRoom(key: RoomKey)
    }

    interface IShowXhRoomInfoEditDialog {
        fun onShow(show: Boolean)
    }
}
