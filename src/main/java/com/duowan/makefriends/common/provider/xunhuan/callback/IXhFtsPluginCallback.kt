/*
 * Groups listener interfaces for plugin replies: per-room text permission and text status, sending
 * and checking flowers, plugin info, and rooms found by uid. Each nested interface stands alone,
 * so an implementer takes on only the events it needs. Payloads arrive either as raw FtsCommon and
 * FtsPlugin protocol types or as the converted FlowerStatus, Plugininfo and RoomInfo data classes.
 */
package com.duowan.makefriends.common.provider.xunhuan.callback

import com.duowan.makefriends.common.protocol.nano.FtsCommon
import com.duowan.makefriends.common.protocol.nano.FtsPlugin
import com.duowan.makefriends.common.provider.xunhuan.data.FlowerStatus
import com.duowan.makefriends.common.provider.xunhuan.data.Plugininfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo

interface IXhFtsPluginCallback {
    interface ITextPermissionBroadcast {
        fun onTextPermissionUnicast(roomId: FtsCommon.RoomId, forbidSeconds: Int)
    }

    interface ITextStatuCallback {
        fun onSendGetTextStatus(rooId: FtsCommon.RoomId, textStatuses: Array<FtsPlugin.TextStatus>)
    }

    interface IFlowerCallback {
        fun onSendFlower(toUid: Long, flowerCount: Int, flowerStatus: FlowerStatus)
        /**
         * Unlike onSendFlower, this carries both sender and receiver uids and an isBig flag, and
         * no FlowerStatus snapshot.
         */
        fun onPSendFlowerBroadcast(fromUid: Long, toUid: Long, flowerCount: Int, isBig: Boolean)
        fun onGetFlowerStatus(flowerStatus: FlowerStatus)
    }

    interface IPlgininfoCallback {
        fun onGetPlugininfo(info: Plugininfo)
    }

    interface IGetRoominfoByUidCallback {
        fun onGetRoominfo(infos: List<RoomInfo>)
    }
}
