/*
 * Builds, sends and receives the protocol messages of a small-room template service, such as lover
 * pairing, hats, room actions and guest charm. Outgoing requests are `FtsXHTemplateProto` objects
 * with a request uri and a one-of request field. They are queued on the shared `instance`, and a
 * fresh user header is applied in `onProtoPreProcess`. Replies and server broadcasts are converted
 * into `LoverInfo`, `HatInfo`, `RoomActionInfo` or `ActionCharmInfo` objects and handed to the
 * `IRoomTemplateData` implementation looked up through `Transfer`. Some send methods return a
 * local millisecond timestamp, and others return a `ProtoDisposable`.
 */
package com.duowan.makefriends.xunhuan.proto

import com.duowan.makefriends.common.protocol.nano.FtsCommon
import com.duowan.makefriends.common.protocol.nano.FtsXhtemplate
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.common.provider.xunhuan.api.IRoomTemplateData
import com.duowan.makefriends.common.provider.xunhuan.data.ActionCharmInfo
import com.duowan.makefriends.common.provider.xunhuan.data.HatInfo
import com.duowan.makefriends.common.provider.xunhuan.data.LoverInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomActionInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomSetLoverType
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.ProtoDisposable
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

/**
 * The annotation names `header.getSeqid()` as the context expression, which matches the `Long`
 * second type argument of `BaseLannoVo`.
 */
@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class FtsXhTemplateQueue : BaseLannoVo<FtsXhtemplate.FtsXHTemplateProto, Long>() {
    private val logger = SLoggerFactory.getLogger("FtsXhTemplateQueue")
    /**
     * Used to fill each outgoing header in `applyHeader` and to read result codes in
     * `sendGetLoverUser`, `sendGetHatInfo` and `sendGetGuestActionCharm`.
     */
    private val headerAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)

    companion object {
        // A lazily built singleton that uses the shared `BaseLannoVo.sender`. Every send method
        // enqueues on this object rather than on `this`, so all requests go through one queue
        // whichever instance the method is called on.
        val instance : FtsXhTemplateQueue by lazy {
            LannoVoBuilder.newBuilder(FtsXhTemplateQueue::class.java, BaseLannoVo.sender)
                    .build()
        }
    }

    override fun onNotificationData(data: FtsXhtemplate.FtsXHTemplateProto) {
        handleNotification(data)
    }

    /**
     * Runs on each outgoing request so that every request carries a newly built header.
     */
    override fun onProtoPreProcess(request: FtsXhtemplate.FtsXHTemplateProto) {
        applyHeader(request)
    }

    override fun getOwnAppId(): Int {
        return SvcApp.SmallRoomTemplateAppId.getAppid()
    }

    /**
     * Replaces any header the caller set with a new `PHeader` and then lets the appender fill it.
     * This queue is passed as the context.
     */
    protected open fun applyHeader(proto: FtsXhtemplate.FtsXHTemplateProto) {
        proto.header = FtsCommon.PHeader()
        headerAppender.applyFtsUserHeader(proto.header, this)
    }

    /**
     * Wall-clock milliseconds, used as the local stamp that `sendMasterSetActionInfo` and
     * `sendSetLoverUser` return and write into their results.
     */
    private fun now(): Long {
        return System.currentTimeMillis()
    }

    protected open fun handleNotification(proto: FtsXhtemplate.FtsXHTemplateProto) {
        logger.info("onNotificationData proto.uri: ${proto.uri}")
        // Only the four broadcast uris below are handled. Any other uri is logged and then dropped
        // without error.
        when(proto.uri) {
            14009 -> {
                val loverUserBroadcast = proto.seatLoverUserBroadcast
                handlePSeatLoverUserBroadcast(loverUserBroadcast)
            }
            14004 -> {
                val roomActionInfoBroadcast = proto.actionInfoChangeBroadcast
                handlePActionInfoChangeBroadcast(roomActionInfoBroadcast)
            }
            14012 -> {
                val hatBroadcast = proto.hatBroadcast
                handlePHatBroadcast(hatBroadcast)
            }
            14013 -> {
                val loverMatchBroadcast = proto.loverMatchBroadcast
                handlePLoverMatchBroadcast(loverMatchBroadcast)
            }

        }
    }

    /**
     * Each lover entry is converted with the broadcast's own timestamp. An empty `loverInfos` list
     * is forwarded as an empty list, not skipped.
     */
    private fun handlePLoverMatchBroadcast(loverMatchBroadcast: FtsXhtemplate.PLoverMatchBroadcast) {
        val loverInfos = arrayListOf<LoverInfo>()
        for (e in loverMatchBroadcast.loverInfos) {
            loverInfos.add(LoverInfo().apply {
                updateFrom(loverMatchBroadcast.timestamp, e)
            })
        }
        Transfer.getImpl(IRoomTemplateData::class.java).onPLoverMatchBroadcast(loverMatchBroadcast.timestamp, loverInfos)
    }

    private fun handlePHatBroadcast(hatBroadcast: FtsXhtemplate.PHatBroadcast) {
        val hatInfo = HatInfo()
        // When a sub-message is null, the `HatInfo` is left at its defaults instead of the
        // broadcast being skipped. This way the listener is always called with two objects.
        if (hatBroadcast.senderHat != null) {
            hatInfo.updateFrom(hatBroadcast.timestamp, hatBroadcast.senderHat)
        }

        val pendingHat = HatInfo()
        if (hatBroadcast.receiverHat != null) {
            pendingHat.updateFrom(hatBroadcast.timestamp, hatBroadcast.receiverHat)
        }

        // The argument order is receiver (pending) hat first and sender hat second.
        Transfer.getImpl(IRoomTemplateData::class.java).onPHatBroadcast(hatBroadcast.timestamp, pendingHat, hatInfo)
    }

    private fun handlePActionInfoChangeBroadcast(roomActionInfoBroadcast: FtsXhtemplate.PActionInfoChangeBroadcast) {
        val actionInfo = RoomActionInfo().apply {
            updateFrom(roomActionInfoBroadcast.actionInfo)
        }
        Transfer.getImpl(IRoomTemplateData::class.java).onPActionInfoChangeBroadcast(actionInfo)
    }

    private fun handlePSeatLoverUserBroadcast(loverUserBroadcast: FtsXhtemplate.PSeatLoverUserBroadcast) {
        val loverInfos = arrayListOf<LoverInfo>()
        for (e in loverUserBroadcast.loverInfos) {
            loverInfos.add(LoverInfo().apply {
                updateFrom(loverUserBroadcast.timestamp, e)
            })
        }
        Transfer.getImpl(IRoomTemplateData::class.java).onPSeatLoverUserBroadcast(loverUserBroadcast.timestamp, loverInfos)
    }

    /**
     * The returned value equals the timestamp later written into the `RoomActionInfo` on success,
     * so a caller can match the callback to this call.
     */
    fun sendMasterSetActionInfo(actionId: Long, actionStatus: Long): Long {
        val timestamp = now()
        logger.info("sendPMasterSetActionInfoReq actionId: $actionId, actionStatus: $actionStatus, timestamp: $timestamp")

        val proto = FtsXhtemplate.FtsXHTemplateProto().apply {
            masterSetActionInfoReq = FtsXhtemplate.PMasterSetActionInfoReq().apply {
                setUserId(actionId)
                setRoomId(actionStatus)
            }
            uri = 14000
        }

        // The callback receives the reply proto as `it`.
        instance.enqueue(proto, 14001) {
            logger.info("sendPMasterSetActionInfoReq rsp ${it.header?.result?.code}")
            // A missing header or result makes the safe-call chain yield null, which is not equal
            // to 0. In that case, as with any non-zero code, nothing is forwarded and no error is
            // reported.
            if (it.header?.result?.code == 0) {
                val masterSetActionInfoRes = it.masterSetActionInfoRes
                val actionInfo = RoomActionInfo().apply {
                    // The local stamp is assigned before `updateFrom` runs.
                    this.timestamp = timestamp

                    updateFrom(masterSetActionInfoRes.actionInfo)
                }
                Transfer.getImpl(IRoomTemplateData::class.java).onPMasterSetActionInfoRes(actionInfo)
            }
        }

        return timestamp
    }

    fun sendGetRoomActionInfo() {
        logger.info("sendPGetRoomActionInfoReq")
        val proto = FtsXhtemplate.FtsXHTemplateProto().apply {
            getRoomActionInfoReq = FtsXhtemplate.PGetRoomActionInfoReq()
            uri = 14002
        }

        instance.enqueue(proto, 14003) {
            logger.info("sendPGetRoomActionInfoReq rsp ${it.header?.result?.code}")
            if (it.header?.result?.code == 0) {
                val roomActionInfo = RoomActionInfo().apply {
                    updateFrom(it.getRoomActionInfoRes.actionInfo)
                }
                Transfer.getImpl(IRoomTemplateData::class.java).onPGetRoomActionInfoRes(roomActionInfo)
            }
        }
    }

    /**
     * Returns the local stamp. It is used in both the success and the error callbacks, so the
     * caller can match either outcome to this request.
     */
    fun sendSetLoverUser(actionId: Long, toUid: Long, setLoverType: Int): Long {
        val timestamp = now()
        logger.info("sendPSetLoverUserReq actionId: $actionId, index: $toUid, setLoverType: $setLoverType, timestamp: $timestamp")

        val proto = FtsXhtemplate.FtsXHTemplateProto().apply {
            setLoverUserReq = FtsXhtemplate.PSetLoverUserReq().apply {
                setUserId(actionId)
                setTargetUserId(toUid)
                this.setLoverType(setLoverType)
            }
            uri = 14005
        }

        instance.enqueue(proto, 14006) {
            logger.info("sendPSetLoverUserReq rsp ${it.header?.result?.code}")
            // Here the result code comes straight from the header chain, whereas the hat and
            // lover-list requests call `headerAppender.getResultCode`.
            if (it.header?.result?.code == 0) {
                val setLoverUserRes = it.setLoverUserRes
                val loverInfo = LoverInfo().apply {
                    updateFrom(setLoverUserRes.timestamp, setLoverUserRes.loverInfo)
                    // For any type other than cancel, `loverUid` is set to the `uid` that
                    // `updateFrom` just filled. For a cancel it is forced to 0.
                    loverUid = if(setLoverType != RoomSetLoverType.SetLoverTypeCancel.value) uid else 0L
                    // This overwrites whatever timestamp `updateFrom` set with the local request
                    // stamp. The server's timestamp still travels separately as the first listener
                    // argument.
                    this.timestamp = timestamp
                }
                Transfer.getImpl(IRoomTemplateData::class.java).onPSetLoverUserRes(setLoverUserRes.timestamp, loverInfo)
            } else {
                // The code passed on may be null when the reply has no header or result.
                Transfer.getImpl(IRoomTemplateData::class.java).onPSetLoverUserResError(timestamp, it.header?.result?.code)
            }
        }

        return timestamp
    }

    /**
     * Uses the `newQueueParameter` builder so that an error callback can be attached, and returns
     * the `ProtoDisposable` from `enqueue`.
     */
    fun sendGetLoverUser(actionId: Long): ProtoDisposable {
        logger.info("sendPGetLoverUserReq actionId: $actionId")
        val proto = FtsXhtemplate.FtsXHTemplateProto().apply {
            getLoverUserReq = FtsXhtemplate.PGetLoverUserReq().apply {
                setUserId(actionId)
            }
            uri = 14007
        }

        return instance.newQueueParameter(proto, 14008) {
            // The result code is only logged. The lover list is parsed and forwarded whatever the
            // code is.
            logger.info("[sendPGetLoverUserReq] onRes, result: ${headerAppender.getResultCode(it.header)}")
            val loverUserRes = it.getLoverUserRes
            val loverInfos = arrayListOf<LoverInfo>()
            for (e in loverUserRes.loverInfos) {
                loverInfos.add(LoverInfo().apply {
                    updateFrom(loverUserRes.timestamp, e)
                })
            }
            Transfer.getImpl(IRoomTemplateData::class.java).onPGetLoverUserRes(loverUserRes.timestamp, loverInfos)
        }.setErrorCallback {
            logger.info("[sendPGetLoverUserReq] error: $it")
        }.enqueue()

    }

    fun sendGetHatInfo(actionId: Long) {
        logger.info("sendPGetHatInfoReq actionId: $actionId")

        val proto = FtsXhtemplate.FtsXHTemplateProto().apply {
            getHatInfoReq = FtsXhtemplate.PGetHatInfoReq().apply {
                setUserId(actionId)
            }
            uri = 14010
        }

        // Unlike `sendGetLoverUser`, this reply is forwarded only when the result code is 0.
        instance.enqueue(proto, 14011) {
            val rsp = headerAppender.getResultCode(it.header)
            if (rsp == 0) {
                logger.info("sendPGetHatInfoReq rsp")
                val t = it.getHatInfoRes
                // Both hats are converted with the same reply timestamp.
                val pendingHat = HatInfo().apply {
                    updateFrom(t.timestamp, t.pendingHatInfo)
                }

                val hat = HatInfo().apply {
                    updateFrom(t.timestamp, t.hatInfo)
                }
                // The argument order here is current hat first and pending hat second, which
                // differs from the order in `handlePHatBroadcast`.
                Transfer.getImpl(IRoomTemplateData::class.java).onPGetHatInfoRes(t.timestamp, hat, pendingHat)
            } else {
                logger.error("sendPGetHatInfoReq error $rsp")
            }
        }
    }

    /**
     * Built the same way as `sendGetLoverUser`: a returned disposable, and an error callback that
     * only logs.
     */
    fun sendGetGuestActionCharm(actionId: Long, uid: Long): ProtoDisposable {
        logger.info("[sendPGetGuestActionCharmReq] actionId: $actionId, uid: $uid")
        val proto = FtsXhtemplate.FtsXHTemplateProto().apply {
            getGuestActionCharmReq = FtsXhtemplate.PGetGuestActionCharmReq().apply {
                setUserId(actionId)
                setGuestId(uid)
            }
            uri = 14014
        }

        return instance.newQueueParameter(proto, 14015) {
            // As in `sendGetLoverUser`, a non-zero result is logged and the reply is still parsed.
            // Each charm entry takes the reply's timestamp.
            logger.info("[sendPGetGuestActionCharmReq] result: ${headerAppender.getResultCode(it.header)}")
            val getGuestActionCharmRes = it.getGuestActionCharmRes
            val actionList = arrayListOf<ActionCharmInfo>()
            for (e in getGuestActionCharmRes.infos) {
                actionList.add(ActionCharmInfo().apply {
                    updateFrom(getGuestActionCharmRes.timestamp, e)
                })
            }
            Transfer.getImpl(IRoomTemplateData::class.java).onPGetGuestActionCharmRes(getGuestActionCharmRes.timestamp, actionList)
        }.setErrorCallback {
            logger.error("[sendPGetGuestActionCharmReq] err: $it")
        }.enqueue()
    }
}
