/*
 * Sends requests to the room service and turns its responses and push notifications into app
 * callbacks. Each send method builds a PkxdRoom.RoomProto, fills one request field and a request
 * uri, then calls instance.enqueue with the response uri, which is always the request uri plus
 * one, and a lambda that checks the header result code before reading the matching response field.
 * Before sending, onProtoPreProcess puts a fresh header on every outgoing proto. Server pushes
 * come in through onNotificationData and are routed by uri to private handlers, which forward to
 * Transfer dispatchers or IRoomLogic. All traffic goes through the single lazily built companion
 * instance.
 */
package com.duowan.makefriends.voiceroom.common.dispather

import com.duowan.makefriends.common.protocol.nano.KxdCommon
import com.duowan.makefriends.common.protocol.nano.PkxdRoom
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.common.provider.voiceroom.data.JoinType
import com.duowan.makefriends.common.provider.voiceroom.data.RoomCreateInfo
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.sdkp.svc.SvcApp
import com.duowan.makefriends.voiceroom.common.callback.VrCallbacks
import com.duowan.makefriends.voiceroom.gameroom.callback.GameRoomCallbacks
import com.duowan.makefriends.voiceroom.gameroom.callback.UserMuteStatuesChangeCallback
import com.duowan.makefriends.voiceroom.gameroom.data.HeartbeatType
import com.duowan.makefriends.voiceroom.gameroom.data.LiveUserData
import net.lannovo.LannoVoBuilder
import net.lannovo.ProtoReceiver
import net.lannovo.annotation.LannoVoClass

/**
 * The literals here are expressions on a RoomProto: the header's sequence id and getUri(). The uri
 * is the same field that every send method below sets.
 */
@LannoVoClass(protoContextLiteral = "header.getSeqid()", uriLiteral = "getUri()")
abstract class KxdRoomDispather : BaseLannoVo<Any?, Any?>() {
    /**
     * This is public so SendPKxdRoomCanCreateRoomReqCallback can log through its dispather
     * reference under the same tag.
     */
    val logger: SLogger = SLoggerFactory.getLogger("KxdRoomDispather")

    /**
     * Every outgoing message must be a PkxdRoom.RoomProto. Any other type makes the cast throw
     * ClassCastException before anything is sent.
     */
    override fun onProtoPreProcess(msg: Any?) {
        appendHeader(msg as PkxdRoom.RoomProto)
    }

    /**
     * The same cast rule applies to pushes. The whole proto is handed on so dispatchNotification
     * can pick the sub-message by uri.
     */
    override fun onNotificationData(data: Any?) {
        dispatchNotification(data as PkxdRoom.RoomProto)
    }

    /**
     * Any header already on the proto is replaced with a new KXDPHeader, which
     * IProtoHeaderAppender then fills for this dispatcher. A caller's header values are therefore
     * never kept.
     */
    protected open fun appendHeader(proto: PkxdRoom.RoomProto) {
        proto.header = KxdCommon.KXDPHeader()
        Transfer.getImpl(IProtoHeaderAppender::class.java)
            .applyKXDPHeader(proto.header, instance)
    }

    /**
     * The app id comes from SvcApp.KxdRoomAppId on every call, not from a cached value.
     */
    override fun getOwnAppId(): Int {
        val appId = SvcApp.KxdRoomAppId.getAppid()
        return appId
    }

    // 按 uri 分发服务端推送的通知
    protected open fun dispatchNotification(proto: PkxdRoom.RoomProto) {
        // Uris not listed below are silently ignored. Each branch passes its sub-message as it is,
        // possibly null, and every handler null-checks it.
        val uri = proto.uri
        when (uri) {
            23 -> onUpdateRoomInfoNotify(proto.updateRoomInfoNotify)
            48 -> onKickoutRoomNotify(proto.kickoutRoomNotify)
            20 -> onUserRoomActiveNotify(proto.userRoomActiveNotify)
            32 -> onUserSilenceStatusChangeNotify(proto.userSilenceStatusChangeNotify)
            41 -> onRoomOwnerOprMicNotify(proto.ownerOprMicNotify)
        }
    }

    /**
     * A micOperation of 1 is reported as true, and any other value as false. This matches the 1/0
     * encoding that sendRoomOwnerOpMic sends.
     */
    private fun onRoomOwnerOprMicNotify(ownerOprMicNotify: PkxdRoom.RoomOwnerOprMicNotify?) {
        ownerOprMicNotify?.let {
            logger.info("onRoomOwnerOpMicNotify " + it.micOperation)
            Transfer.getDispatcher(GameRoomCallbacks.RoomOwnerMicChangeCallback::class.java)
                .onRoomOwnerMicChange(it.micOperation == 1L)
        }
    }

    /**
     * The message is logged before the null check, so a null notify still leaves a log line. A
     * null message is passed to onKickout as an empty string.
     */
    private fun onKickoutRoomNotify(kickoutRoomNotify: PkxdRoom.KickoutRoomNotify?) {
        logger.info("onKickoutRoomNotify ${kickoutRoomNotify?.message}")
        kickoutRoomNotify?.let {
            Transfer.getDispatcher(VrCallbacks.KickoutRoomNotify::class.java).onKickout(it.message ?: "")
        }
    }

    /**
     * IRoomLogic is only updated when both the notify and its roomInfo are non-null.
     */
    private fun onUpdateRoomInfoNotify(updateRoomInfoNotify: PkxdRoom.RoomUpdateRoomInfoNotify?) {
        logger.info("onUpdateRoomInfoNotify")
        updateRoomInfoNotify?.let {
            logger.info("onUpdateRoomInfoNotify roomInfo:${it.roomInfo}")
            if (it.roomInfo != null)
                Transfer.getImpl(IRoomLogic::class.java).updateRoomInfo(RoomInfo.fromProto(it.roomInfo))
        }
    }

    /**
     * Three independent checks run in order. The owner check ignores roomId, while the join and
     * leave checks need the current room. joinTime 1 means join and 0 means leave, and other
     * values trigger no join or leave callback. For example, when the owner joins the current room
     * with joinTime 1, onRoomOwnerStatueChange(true) fires first and then onJoin fires.
     */
    private fun onUserRoomActiveNotify(roomActiveNotify: PkxdRoom.RoomUserRoomActiveNotify?) {
        roomActiveNotify?.run {
            val roomOwnerUid = Transfer.getImpl(IRoomLogic::class.java).roomOwnerUid()
            if (roomOwnerUid == userId) {
                logger.info("onRoomOwner ")
                Transfer.getDispatcher(GameRoomCallbacks.RoomOwnerStatueChangeCallback::class.java)
                    .onRoomOwnerStatueChange(joinTime == 1L)
            }
            if (roomId == Transfer.getImpl(IRoomLogic::class.java).getCurrentRoomId() && joinTime == 1L) {
                logger.info("on user join $userId join type $activeTime")
                // activeTime carries the join type. Only STEPONUSER forwards a stepped-on uid,
                // using 0 when stepOnUid is absent. Every other value is reported as PAGE with no
                // uid.
                when (JoinType.fromValue(activeTime.toInt())) {
                    JoinType.STEPONUSER -> {
                        Transfer.getDispatcher(GameRoomCallbacks.RoomUserJoinStatusChangeCallback::class.java)
                            .onJoin(userId, JoinType.STEPONUSER, stepOnUid?.let { it.uid } ?: 0)
                    }
                    else -> {
                        Transfer.getDispatcher(GameRoomCallbacks.RoomUserJoinStatusChangeCallback::class.java)
                            .onJoin(userId, JoinType.PAGE, null)
                    }
                }
            }
            if (roomId == Transfer.getImpl(IRoomLogic::class.java).getCurrentRoomId() && joinTime == 0L) {
                logger.info("on user leave %d", userId)
                Transfer.getDispatcher(GameRoomCallbacks.RoomUserLeaveStatusChangeCallback::class.java)
                    .onLeave(userId)
            }
        }

    }

    private fun onUserSilenceStatusChangeNotify(userSilenceStatusChangeNotify: PkxdRoom.RoomUserSilenceStatusChangeNotify?) {
        logger.info("onUserMuteStatusChange")
        userSilenceStatusChangeNotify?.run {
            // The room id, silenced flag and reason are forwarded as they are. No IRoomLogic state
            // is changed here.
            Transfer.getDispatcher(UserMuteStatuesChangeCallback::class.java).onChange(getRoomId(), getSilenced(), getReason())
        }
    }


    /**
     * callBack is only invoked when the result code is 0. On failure nothing is called back, and
     * the result is only logged.
     */
    fun sendCreateRoomReq(roomType: Long, title: String, callBack: ProtoReceiver<RoomInfo>) {

        logger.info("sendPKxdRoomCreateRoomReq roomType:$roomType,title:$title")
        val req = PkxdRoom.RoomCreateRoomReq()
        val proto = PkxdRoom.RoomProto()
        with(req) {
            this.setUserId(roomType)
            setRoomName(title)
        }
        proto.createRoomReq = req
        proto.uri = 10
        // The response is read with non-null access to createRoomRes, so a success response
        // without that field would throw inside this lambda.
        instance.enqueue(proto, 11) {
            val result = Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(it.header)
            logger.info("sendPKxdRoomCreateRoomReq result:$result")
            if (result == 0) {
                val roomInfo = RoomInfo.fromProto(it.createRoomRes.roomInfo)
                logger.info("sendPKxdRoomCreateRoomReq $roomInfo")
                callBack.onProto(roomInfo)
            }
        }
    }

    // STEPONUSER 时 extra 为被踩用户的 uid
    fun sendJoinRoom(
        roomId: Long,
        joinType: JoinType,
        extra: Any?,
        infoCallback: ProtoReceiver<RoomInfo>?,
        failCallback: ProtoReceiver<RoomInfo.FailInfo>?,
        tokenCallback: ProtoReceiver<ByteArray?>?,
        ownerMicCallback: ProtoReceiver<Boolean>?
    ) {
        // extra is only read for STEPONUSER. Any other join type ignores it even when it is
        // non-null.
        logger.info("sendJoinRoom $roomId joinType $joinType")
        val proto = PkxdRoom.RoomProto()
        proto.joinRoomReq = PkxdRoom.RoomJoinRoomReq()
        proto.joinRoomReq.setRoomId(roomId)
        proto.joinRoomReq.setJoinType(JoinType.toValue(joinType).toLong())
        if (extra != null) {
            when (joinType) {
                JoinType.STEPONUSER -> {
                    proto.joinRoomReq.stepOnUid = PkxdRoom.StepOnUid()
                    // A non-Long extra falls back to uid 0 rather than failing.
                    proto.joinRoomReq.stepOnUid.uid = extra as? Long ?: 0
                }
            }
        }
        proto.uri = 14
        instance.enqueue(proto, 15, { value ->
            val resultCode =
                value?.header?.result?.code ?: 10

            val rooomInfo: RoomInfo =
                RoomInfo.fromProto(value?.joinRoomRes?.roomInfo)

            // Success needs both code 0 and a room type that RoomInfo accepts. A code 0 with an
            // unknown type still counts as a failure.
            if (resultCode == 0 && RoomInfo.isValidRoomType(rooomInfo.roomType)) {
                logger.info("sendJoinRoom resp owner ${value?.joinRoomRes?.roomInfo?.maxMembers}" + " inroom ${value?.joinRoomRes?.ownerInfo?.uid} mic ${value?.joinRoomRes?.ownerInfo?.roomId} roomType ${value?.joinRoomRes?.roomInfo?.status}")
                // The callbacks fire in a fixed order: owner mic, room info, token, then the
                // global RoomOwnerMicChangeCallback. The owner-mic flag is true only when
                // ownerInfo.uid equals 1.
                ownerMicCallback?.onProto(value.joinRoomRes?.ownerInfo?.uid == 1L)

                infoCallback?.onProto(rooomInfo)

                tokenCallback?.onProto(value.joinRoomRes.token?.toByteArray())

                // The global mic broadcast is skipped when ownerInfo is absent. Otherwise it
                // reports true when ownerInfo.roomId equals 1.
                value.joinRoomRes?.ownerInfo?.roomId?.let {
                    Transfer.getDispatcher(GameRoomCallbacks.RoomOwnerMicChangeCallback::class.java)
                        .onRoomOwnerMicChange(it == 1L)
                }
            } else {
                val message = value?.joinRoomRes?.notice
                logger.error("sendJoinRoom error ,error code $resultCode msg:$message");
                // Code 0 here can only mean the room type was rejected, so the failure is reported
                // as (-1, "") instead of the server's code and notice.
                if (resultCode == 0) {
                    failCallback?.onProto(
                        RoomInfo.FailInfo(
                            -1,
                            ""
                        )
                    )
                } else {
                    failCallback?.onProto(
                        RoomInfo.FailInfo(
                            resultCode,
                            message
                        )
                    )
                }

            }
        })
    }

    /**
     * The update is fire-and-forget and has no caller callback. The result is only logged.
     */
    fun sendUpdateRoomInfoReq(roomId: Long, title: String, roomType: Long) {
        logger.info("sendRoomUpdateRoomInfoReq roomId:$roomId,title:$title,roomType$roomType")
        val req = PkxdRoom.RoomUpdateRoomInfoReq()
        req.setRoomId(roomId)
        req.setRoomName(title)
        req.setRoomType(roomType)
        val proto = PkxdRoom.RoomProto()
        proto.updateRoomInfoReq = req
        proto.uri = 21
        instance.enqueue(
            proto,
            22,
            {
                val result = Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(it.header)
                logger.info("sendRoomUpdateRoomInfoReq result:$result")
            })
    }

    /**
     * A successful heartbeat is silent. A missing or non-zero code is logged as an error.
     */
    fun sendRoomHeartbeat(roomId: Long) {
        logger.debug("sendRoomHeartbeat")
        val proto = PkxdRoom.RoomProto()
        val req = PkxdRoom.RoomPingRoomReq()
        req.setRoomId(roomId)
        proto.pingRoomReq = req
        proto.uri = 16
        instance.enqueue(
            proto,
            17,
            {
                logger.debug("sendRoomHeartbeat rsp")
                val value = it?.header?.result?.code
                if (value == null || value != 0) {
                    // Only code 9800 additionally broadcasts that the user is not in the room. For
                    // example, a response with code 9800 fires onNotInRoom and then logs the
                    // error, while code 5 only logs.
                    if (value == 9800) {
                        // 心跳未在房间中的通知，来源(resultCode)
                        Transfer.getDispatcher(VrCallbacks.HeartbeatUserNotInRoomNotify::class.java)
                            .onNotInRoom()
                    }
                    logger.error("sendRoomHeartbeat error ,error code $value")
                }
            })
    }

    /**
     * On failure callBack is never invoked, so callers must not wait on it.
     */
    fun getRoomHeartbeatConfig(callBack: ProtoReceiver<Map<HeartbeatType, Long>>?) {
        logger.info("getRoomHeartbeatConfig")
        val proto = PkxdRoom.RoomProto()
        proto.getPingIntervalConfigReq = PkxdRoom.RoomGetPingIntervalConfigReq()
        proto.uri = 42
        instance.enqueue(
            proto,
            43,
            {
                val value = it?.header?.result?.code
                if (value == null || value != 0) {
                    logger.error("getRoomHeartbeatConfig error ,error code $value")
                } else {
                    val map = mutableMapOf<HeartbeatType, Long>()
                    val rsp = it.getPingIntervalConfigRes
                    rsp?.configs?.forEach {
                        // Each config's interval is multiplied by 1000 before storing, so an
                        // interval of 5 is stored as 5000. Duplicate types overwrite earlier
                        // entries, so the last one wins.
                        map[HeartbeatType.fromValue(it.getType().toInt())] = it.getIntervalMs() * 1000
                    }
                    logger.info("getRoomHeartbeatConfig rsp $map")
                    callBack?.onProto(map)
                }
            })
    }

    /**
     * The silenced uids are copied into a HashSet, which drops duplicates. A missing response or
     * list yields an empty set, and a failing code yields no callback at all.
     */
    fun getRoomMuteList(roomId: Long, callBack: ProtoReceiver<Set<Long>>?) {
        logger.info("getRoomMuteList $roomId")
        val proto = PkxdRoom.RoomProto()
        proto.getRoomSilenceListReq = PkxdRoom.RoomGetRoomSilenceListReq()
        proto.getRoomSilenceListReq.setRoomId(roomId)
        proto.uri = 35
        instance.enqueue(
            proto,
            36,
            {
                val value = it?.header?.result?.code
                if (value == null || value != 0) {
                    logger.error("getRoomMuteList error ,error code $value")
                } else {
                    val set = hashSetOf<Long>()
                    val rsp = it.getRoomSilenceListRes
                    logger.info("getRoomMuteList resp ${rsp?.silencedUids?.toList()}")
                    rsp?.silencedUids?.forEach {
                        set.add(it)
                    }
                    callBack?.onProto(set)
                }
            })
    }

    /**
     * The result is shaped like the room mute list, as a set of room ids. It holds roomId when the
     * user is silenced and is empty otherwise. For example, silenced=true in room 42 gives {42}.
     */
    fun getRoomMuteStatuesByUid(userId: Long, roomId: Long, callBack: ProtoReceiver<Set<Long>>?) {
        logger.info("getRoomMuteStatuesByUid $userId $roomId")
        val proto = PkxdRoom.RoomProto()
        proto.getUserSilenceStatusReq = PkxdRoom.RoomGetUserSilenceStatusReq()
        proto.getUserSilenceStatusReq.setUserId(userId)
        proto.getUserSilenceStatusReq.setRoomId(roomId)
        proto.uri = 30
        instance.enqueue(
            proto,
            31,
            {
                val value = it?.header?.result?.code
                if (value == null || value != 0) {
                    logger.error("getRoomMuteList error ,error code $value")
                } else {
                    val set = hashSetOf<Long>()
                    val status = it.getUserSilenceStatusRes
                    // getUserSilenceStatusRes is read without a null check, so a success response
                    // lacking it throws here.
                    logger.info("getRoomMuteStatuesByUid resp ${status.getSilenced()}")
                    if (status.getSilenced()) {
                        set.add(roomId)
                    }
                    callBack?.onProto(set)
                }
            })
    }

    /**
     * callBack is only invoked with true on success. A failure gets no callback, so callers cannot
     * tell a failure from no reply.
     */
    fun sendUserMutedAck(
        roomId: Long,
        userId: Long,
        isMute: Boolean,
        reason: String?,
        callBack: ProtoReceiver<Boolean>?
    ) {
        logger.info("userMutedAck uid $roomId roomId $userId isMute $isMute")
        val proto = PkxdRoom.RoomProto()
        proto.userSilenceStatusChangeNotifyAckReq =
            PkxdRoom.RoomUserSilenceStatusChangeNotifyAckReq()
        proto.userSilenceStatusChangeNotifyAckReq.setUserId(userId)
        proto.userSilenceStatusChangeNotifyAckReq.setRoomId(roomId)
        proto.userSilenceStatusChangeNotifyAckReq.setSilenced(isMute)
        proto.userSilenceStatusChangeNotifyAckReq.setReason(reason)
        proto.uri = 33
        instance.enqueue(
            proto,
            34,
            {
                val value = it?.header?.result?.code
                if (value == null || value != 0) {
                    logger.error("userMutedAck error ,error code $value")
                } else {
                    logger.info("userMutedAck resp")
                    callBack?.onProto(true)
                }
            })
    }

    /**
     * Muting is fire-and-forget. The outcome is only logged.
     */
    fun muteUser(roomId: Long, userId: Long) {
        logger.info("muteUser uid $roomId roomId $userId ")
        val proto = PkxdRoom.RoomProto()
        proto.enableSilenceUserReq = PkxdRoom.RoomEnableSilenceUserReq()
        proto.enableSilenceUserReq.setUserId(userId)
        proto.enableSilenceUserReq.setRoomId(roomId)
        proto.uri = 26
        instance.enqueue(
            proto,
            27,
            {
                val value = it?.header?.result?.code
                if (value == null || value != 0) {
                    logger.error("muteUser error ,error code $value")
                } else {
                    logger.info("muteUser $roomId ok")
                }
            })
    }

    /**
     * Unmuting mirrors muteUser: fire-and-forget with only logging.
     */
    fun unMuteUser(roomId: Long, userId: Long) {
        logger.info("unMuteUser uid $roomId roomId $userId ")
        val proto = PkxdRoom.RoomProto()
        proto.disableSilenceUserReq = PkxdRoom.RoomDisableSilenceUserReq()
        proto.disableSilenceUserReq.setUserId(userId)
        proto.disableSilenceUserReq.setRoomId(roomId)
        proto.uri = 28
        instance.enqueue(
            proto,
            29,
            {
                val value = it?.header?.result?.code
                if (value == null || value != 0) {
                    logger.error("unMuteUser error ,error code $value")
                } else {
                    logger.info("unMuteUser $roomId ok")
                }
            })
    }

    /**
     * On success the online count and uid list are wrapped in LiveUserData. A failure gets no
     * callback.
     */
    fun getLiveUserList(
        userId: Long,
        roomId: Long,
        offset: Long,
        callBack: ProtoReceiver<LiveUserData>?
    ) {
        logger.info("getLiveUserList roomId $userId offset $roomId limit $offset")
        val proto = PkxdRoom.RoomProto()
        proto.getRoomOnlineUserListReq = PkxdRoom.RoomGetRoomOnlineUserListReq()
        proto.getRoomOnlineUserListReq.setUserId(userId)
        proto.getRoomOnlineUserListReq.setOffset(offset)
        proto.getRoomOnlineUserListReq.setRoomId(roomId)
        proto.uri = 24
        instance.enqueue(
            proto,
            25,
            {
                val value = it?.header?.result?.code
                if (value == null || value != 0) {
                    logger.error("getLiveUserList error ,error code $value")
                } else {
                    logger.info("getLiveUserList  resp")
                    val value = it.getRoomOnlineUserListRes
                    // onlineUids is converted with non-null access here, but with a null fallback
                    // to an empty list below.
                    logger.debug("getLiveUserList  onlineUser ${value.getOnlineCount()}, list ${value.onlineUids.toList()}")
                    callBack?.onProto(
                        LiveUserData(
                            value.getOnlineCount(),
                            value.onlineUids?.toList() ?: emptyList()
                        )
                    )
                }
            })
    }

    /**
     * Leaving does not wait on or report the result. The response is only logged.
     */
    fun sendLeaveRoom(roomId: Long) {
        logger.info("sendLeaveRoom roomId $roomId ")
        val proto = PkxdRoom.RoomProto()
        proto.leaveRoomReq = PkxdRoom.RoomLeaveRoomReq()
        proto.leaveRoomReq.setRoomId(roomId)
        proto.uri = 18
        instance.enqueue(
            proto,
            19,
            {
                val value = it?.header?.result?.code
                if (value == null || value != 0) {
                    logger.error("sendLeaveRoom error ,error code $value")
                } else {
                    logger.info("sendLeaveRoom  resp")
                }
            })
    }

    fun sendRoomOwnerOpMic(roomId: Long, micOpen: Boolean) {
        logger.info("sendRoomOwnerOpMic roomId $roomId micOpen $micOpen")
        val proto = PkxdRoom.RoomProto()
        proto.ownerOprMicReq = PkxdRoom.RoomOwnerOprMicReq()
        proto.ownerOprMicReq.setUserId(roomId)
        // The flag is sent as 1 for open and 0 for closed, the same encoding the notify handler
        // decodes.
        proto.ownerOprMicReq.setMicOperation(if (micOpen) 1 else 0)
        proto.uri = 39
        instance.enqueue(
            proto,
            40,
            {
                val value = it?.header?.result?.code
                if (value == null || value != 0) {
                    logger.error("sendRoomOwnerOpMic error ,error code $value")
                } else {
                    logger.info("sendRoomOwnerOpMic resp")
                }
            })
    }

    /**
     * callBack is only invoked on result 0. Both lists are filtered by RoomInfo.isValidRoomType,
     * so unknown types are dropped.
     */
    fun sendGetRoomAndPermissionReq(callBack: ProtoReceiver<RoomCreateInfo>) {
        logger.info("sendRoomGetRoomAndPermissionReq")
        val req = PkxdRoom.RoomGetRoomAndPermissionReq()
        val proto = PkxdRoom.RoomProto()
        proto.getRoomAndPermissionReq = req
        proto.uri = 46
        instance.enqueue(
            proto,
            47,
            {
                val result = Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(it.header)
                logger.info("sendRoomGetRoomAndPermissionReq result:$result")
                if (result == 0) {
                    val info = RoomCreateInfo()
                    val roomTypeList = arrayListOf<Long>()
                    val roomInfoList = arrayListOf<RoomInfo>()
                    it.getRoomAndPermissionRes.permissions.forEach { roomType ->
                        val ret = RoomInfo.isValidRoomType(roomType)
                        if (ret) {
                            roomTypeList.add(roomType)
                        }
                    }
                    it.getRoomAndPermissionRes.rooms.forEach { roomProto ->
                        val ret = RoomInfo.isValidRoomType(roomProto.status)
                        if (ret) {
                            roomInfoList.add(RoomInfo.fromProto(roomProto))
                        }
                    }
                    info.applyUrl = it.getRoomAndPermissionRes.getMessage()
                    info.roomTypes = roomTypeList
                    info.roomInfos = roomInfoList
                    logger.info("sendRoomGetRoomAndPermissionReq $info")
                    callBack.onProto(info)
                }
            })
    }

    /**
     * The LiveData is returned at once and filled later from the response lambda. On a failing
     * code it is never set.
     */
    fun sendFindUserInRoomInfo(userId: Long): SafeLiveData<RoomInfo> {
        logger.info("sendFindUserInRoomInfo $userId")
        val liveData = SafeLiveData<RoomInfo>()
        val proto = PkxdRoom.RoomProto()
        proto.findUserInRoomReq = PkxdRoom.RoomFindUserInRoomReq()
        proto.findUserInRoomReq.setUserId(userId)
        proto.uri = 44
        instance.enqueue(
            proto,
            45,
            {
                val value = it?.header?.result?.code
                if (value == null || value != 0) {
                    logger.error("sendFindUserInRoomInfo error ,error code $value")
                } else {
                    val rooomInfo = RoomInfo.fromProto(it.findUserInRoomRes.roomInfo)
                    logger.info("sendFindUserInRoomInfo resp ${rooomInfo.roomId} ${rooomInfo.roomType}")
                    // The value is posted through setValueIfActive instead of a plain set.
                    liveData.setValueIfActive(rooomInfo)
                }
            })
        return liveData
    }

    companion object {
        /**
         * The dispatcher is built on first access through LannoVoBuilder with the shared
         * BaseLannoVo.sender. Every send method enqueues through this one object.
         */
        val instance: KxdRoomDispather by lazy {
            LannoVoBuilder.newBuilder(
                KxdRoomDispather::class.java,
                BaseLannoVo.sender
            ).build()
        }
    }
}
