/*
 * Forwards room protocol requests to FtsRoomLannoVo.instance and passes the caller's callbacks on
 * unchanged. The three room-info update overloads first fetch the user's own room info from
 * IXhRoomApi, and they send nothing when that is null. createOrJoinRoom asks for the room of the
 * current uid and creates one named after the user's nickname when none comes back. It then calls
 * joinMyXhRoom, which reads the own room info again, marks a statistics report pending and
 * dispatches a join event chosen by the room's template value.
 */
package com.duowan.makefriends.xunhuan.common.impl

import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomProtoApi
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhRoomCallback
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplateType
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.xunhuan.proto.FtsRoomLannoVo
import com.duowan.makefriends.xunhuan.statics.XhStatics
import com.silencedut.hub_annotation.HubInject
import net.lannovo.ProtoReceiver

/**
 * Thin forwarding layer. Each request goes to the FtsRoomLannoVo singleton, and any of the
 * callbacks may be null.
 */
@HubInject(api = [IXhRoomProtoApi::class])
class XhRoomProtoApiImpl : IXhRoomProtoApi {
    override fun onCreate() {
    }

    override fun sendPGameGangUpGetConfig(callback: (() -> Unit)?, errorCallback: ((Int) -> Unit)?) {
        FtsRoomLannoVo.instance.getGangUpConfig(callback, errorCallback)
    }

    override fun sendQueryRandRoom(type: String, callback: ((Long, RoomKey) -> Unit)?, noneRoomCall: (() -> Unit)?) {
        FtsRoomLannoVo.instance.queryRandomRoom(type, callback, noneRoomCall)
    }

    override fun sendCreateRoomRequest(roomName: String, callback: (() -> Unit)?, errorCallback: ((Int) -> Unit)?) {
        FtsRoomLannoVo.instance.createRoom(roomName, callback, errorCallback)
    }

    override fun sendPSetRoomTemplate(
        templateType: Int,
        gangUpGameIds: LongArray,
        callback: ((Long, LongArray) -> Unit)?,
        errorCallback: ((Int) -> Unit)?
    ) {
        // The Int template type is widened to Long for the proto call; the game id array is passed
        // as it is.
        FtsRoomLannoVo.instance.setRoomTemplate(templateType.toLong(), gangUpGameIds, callback, errorCallback)
    }

    override fun sendPUpdateRoomInfo(
        locked: Boolean,
        callback: (() -> Unit)?,
        errorCallback: ((Int, String) -> Unit)?
    ) {
        // When getMyXhRoomInfo returns null, no request is sent and neither callback is ever
        // invoked, so the caller gets no reply at all.
        Transfer.getImpl(IXhRoomApi::class.java).getMyXhRoomInfo()?.let {
            FtsRoomLannoVo.instance.updateRoomInfo(it, locked, callback, errorCallback)
        }
    }

    override fun sendPUpdateRoomInfo(
        roomName: String,
        subject: String,
        introduction: String,
        callback: (() -> Unit)?,
        errorCallback: ((Int, String) -> Unit)?
    ) {
        Transfer.getImpl(IXhRoomApi::class.java).getMyXhRoomInfo()?.let {
            FtsRoomLannoVo.instance
                .updateRoomInfo(it, roomName, subject, introduction, callback, errorCallback)
        }
    }

    override fun sendPUpdateRoomInfo(
        roomName: String,
        callback: (() -> Unit)?,
        errorCallback: ((Int, String) -> Unit)?
    ) {
        Transfer.getImpl(IXhRoomApi::class.java).getMyXhRoomInfo()?.let {
            FtsRoomLannoVo.instance.updateRoomInfo(it, roomName, callback, errorCallback)
        }
    }

    override fun sendPGetRandomName(callback: ((Array<String>) -> Unit)?) {
        // The request always uses the fixed arguments 0 and 2, and the callback receives the
        // returned name array directly.
        FtsRoomLannoVo.instance.getRandomName(0, 2, callback)
    }


    override fun sendGetRoomInfoForUidRequest(uidList: List<Long>, callback: ProtoReceiver<List<RoomInfo>>?) {
        // The cast only changes the receiver's type argument to a nullable list so it matches
        // getRoomInfoForUid; generic type arguments are erased, so nothing is checked at runtime.
        FtsRoomLannoVo.instance.getRoomInfoForUid(uidList, callback as ProtoReceiver<List<RoomInfo>?>?)
    }

    override fun createOrJoinRoom(mType: Long) {
        // The uid is read once at call time, so the lookup and any creation belong to the user
        // logged in at that moment.
        val myUid = Transfer.getImpl(ILogin::class.java).myUid
        FtsRoomLannoVo.instance.getRoomInfoForUid(
            listOf(myUid),
            object : ProtoReceiver<List<RoomInfo>?> {
                override fun onProto(t: List<RoomInfo>?) {
                    // A null result from the query ends the flow: no room is created or joined and
                    // nothing is logged.
                    t?.run {
                        // An empty list and a null first entry both count as having no room; e.g.
                        // nickname "A" gives the new room name "A的房间", and a missing user info
                        // interpolates the text "null".
                        if (this.getOrNull(0) == null) {
                            FtsRoomLannoVo.instance
                                .createRoom("${Transfer.getImpl(IPersonal::class.java).getMyUserInfo()?.getValue()?.nickname}的房间",
                                    {
                                        // Joining happens only in the create success callback; on
                                        // failure the error code is logged and no room is joined.
                                        joinMyXhRoom()
                                    },
                                    { e -> SLog.e("XhRoomProtoApiImpl", "createOrJoinRoom errorCode:$e") }
                                )
                        } else {
                            joinMyXhRoom()
                        }
                    }
                }
            })
    }

    /**
     * Does nothing when the own room info is null, and a template value that matches none of the
     * three offsets neither marks a report nor dispatches a join.
     */
    private fun joinMyXhRoom() {
        Transfer.getImpl(IXhRoomApi::class.java).getMyXhRoomInfo()?.run {
            when (template.value) {
                XhRoomTemplateType.toOffset(XhRoomTemplateType.APPOINTMENT).toInt() -> {
                    // Each matched branch marks the report pending before it dispatches the join
                    // event, so the mark is in place when the join handlers run.
                    XhStatics.instance.markReportPending()
                    Transfer.getDispatcher(IXhRoomCallback.IXhJoinAppointmentRoom::class.java).joinAppointmentRoom(key)
                }
                XhRoomTemplateType.toOffset(XhRoomTemplateType.PK).toInt() -> {
                    XhStatics.instance.markReportPending()
                    // Only the PK join also passes the room's gangUpGameIds along with the key.
                    Transfer.getDispatcher(IXhRoomCallback.IXhJoinPkRoom::class.java).joinPkRoom(key, gangUpGameIds)
                }
                XhRoomTemplateType.toOffset(XhRoomTemplateType.NORMAL).toInt() -> {
                    XhStatics.instance.markReportPending()
                    Transfer.getDispatcher(IXhRoomCallback.IXhJoinNormalRoom::class.java).joinNormalRoom(key)
                }
                else -> Unit
            }
        }
    }
}
