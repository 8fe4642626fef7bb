/*
 * Defines listeners for room-template features: guest charm lists, male and female hats, lover
 * pairings and the room's current action. Most feature interfaces pair get or set replies with
 * broadcast methods that carry the same data type, so one implementer receives both through a
 * single interface.
 */
package com.duowan.makefriends.common.provider.xunhuan.callback

import com.duowan.makefriends.common.provider.xunhuan.data.ActionCharmInfo
import com.duowan.makefriends.common.provider.xunhuan.data.HatInfo
import com.duowan.makefriends.common.provider.xunhuan.data.LoverInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomActionInfo

interface IXhRoomTemplateCallback {
    interface IGuestCharmCallback {
        fun onGetGuestCharm(infos: ArrayList<ActionCharmInfo>)
    }

    interface IRoomHatCallback {
        /**
         * Hats always come as a male and female pair, in the reply and in the broadcast.
         */
        fun onGetHatInfo(maleHat: HatInfo, femaleHat: HatInfo)

        fun onHatBroadcast(maleHat: HatInfo, femaleHat: HatInfo)
    }

    interface IRoomLoverUserCallback {
        fun onSetLoverUser(info: LoverInfo)

        fun onGetLoverUser(infos: ArrayList<LoverInfo>)

        fun onSeatLoverUserBroadcast(infos: ArrayList<LoverInfo>)

        fun onLoverMatchBroadcast(infos: ArrayList<LoverInfo>)

        /**
         * Both parameters are nullable, unlike the other methods here, so implementers must handle
         * a missing timestamp or error code.
         */
        fun onSetLoverUserError(timestamp: Long?, error: Int?)
    }

    interface IRoomActionInfoCallback {
        fun onGetRoomActionInfo(info: RoomActionInfo)

        fun onSetActionInfo(info: RoomActionInfo)

        fun onActionInfoChangeBroadcast(info: RoomActionInfo)

    }

}
