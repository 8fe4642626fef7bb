/*
 * Wraps a group protocol channel in one lazily built instance through which every request is sent.
 * Each send method builds a PKXDPKGroupProto envelope, fills one request field and a request uri,
 * and enqueues it with a second uri, then reads the reply in a lambda. Every outgoing proto first
 * passes through onProtoPreProcess, which gives it a fresh header. Reply lambdas read the result
 * code from the header through the header appender and convert the reply field before handing both
 * to the caller. Server-pushed protos enter through onNotificationData, which picks a dispatch
 * method by uri, and the dispatch method forwards converted data to a receiver found through
 * Transfer.
 */
package com.duowan.makefriends.game.nvngame.proto

import com.duowan.makefriends.common.protocol.nano.KxdCommon
import com.duowan.makefriends.common.protocol.nano.PkxdGroup
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.game.nvngame.game.api.INVNGameLogicApi
import com.duowan.makefriends.game.nvngame.proto.data.convert
import com.duowan.makefriends.game.nvngame.proto.data.GroupJoinResData
import com.duowan.makefriends.game.nvngame.proto.data.GroupQueryResData
import com.duowan.makefriends.game.nvngame.room.logic.INVNGroupEventReceiver
import com.duowan.makefriends.game.nvngame.room.logic.INVNGroupInfoReceiver
import com.duowan.makefriends.game.nvngame.room.logic.INVNGroupSendMsgReceiver
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.ProtoDisposable
import net.lannovo.LannoVoBuilder
import net.lannovo.ProtoTimeoutError
import net.lannovo.annotation.LannoVoClass

/**
 * The builder is told to take the proto context from the header's seqid and the uri from getUri(),
 * so both must be set on each envelope before it is queued.
 */
@LannoVoClass(
    protoContextLiteral = "header.getSeqid()",
    uriLiteral = "getUri()"
)
/**
 * Abstract so the builder can supply the implementation; callers use the companion instance rather
 * than constructing it.
 */
abstract class PKxdGroupLannoVo : BaseLannoVo<PkxdGroup.PKXDPKGroupProto, Long>() {

    companion object {
        /**
         * Built on first access with the shared BaseLannoVo sender; the send methods and the
         * header step all go through this single object.
         */
        val instance: PKxdGroupLannoVo by lazy {
            LannoVoBuilder.newBuilder<PKxdGroupLannoVo>(PKxdGroupLannoVo::class.java, BaseLannoVo.sender).build()
        }
    }

    private val logger: SLogger = SLoggerFactory.getLogger("PKxdGroupLannoVo")
    /**
     * Used in two directions: to fill outgoing headers in onProtoPreProcess and to read result
     * codes from reply headers.
     */
    private val headerAppender: IProtoHeaderAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)
    private val gameLogicApi = Transfer.getImpl(INVNGameLogicApi::class.java)

    override fun onNotificationData(proto: PkxdGroup.PKXDPKGroupProto) {
        logger.info("onNotificationData uri: ${proto.uri}")
        // Only uris 16, 21 and 26 are handled; any other pushed uri is logged above and then
        // ignored, since the when has no else branch.
        when (proto.uri) {
            16 -> this.dispatchGroupInfoNotify(proto)
            21 -> this.dispatchGroupEventNotify(proto)
            26 -> this.dispatchGroupSendMsgNotify(proto)
        }
    }

    override fun onProtoPreProcess(proto: PkxdGroup.PKXDPKGroupProto) {
        // A new header replaces whatever the caller set, and it must be assigned before
        // applyKXDPHeader because that call fills the object it is given.
        proto.header = KxdCommon.KXDPHeader()
        headerAppender.applyKXDPHeader(proto.header, instance)
    }

    override fun getOwnAppId(): Int {
        return SvcApp.PKxdGroupAppId.getAppid()
    }

    /**
     * Reads only infoNotify from the envelope, so it relies on the uri check in onNotificationData
     * to be sure that field is the one filled; the receiver is looked up anew on each
     * notification.
     */
    fun dispatchGroupInfoNotify(proto: PkxdGroup.PKXDPKGroupProto) {
        val notify = proto.infoNotify
        val data = notify.convert()
        logger.info("[onPPKGroupInfoNotify] data: $data")
        val receiver = Transfer.getImpl(INVNGroupInfoReceiver::class.java)
        receiver.onGroupInfoNotify(data)
    }

    fun dispatchGroupEventNotify(proto: PkxdGroup.PKXDPKGroupProto) {
        val notify = proto.eventNotify
        val data = notify.convert()
        logger.info("[onPPKGroupEventNotify] data: $data")
        val receiver = Transfer.getImpl(INVNGroupEventReceiver::class.java)
        receiver.onGroupEventNotify(data)
    }

    fun dispatchGroupSendMsgNotify(proto: PkxdGroup.PKXDPKGroupProto) {
        val notify = proto.sendMsgNotify
        val data = notify.convert()
        logger.info("[onPPKGroupSendMsgNotify] data: $data")
        val receiver = Transfer.getImpl(INVNGroupSendMsgReceiver::class.java)
        receiver.onGroupSendMsgNotify(data)
    }

    fun sendInfoNotifyAck(notifyId: String) {
        logger.info("sendPPKGroupInfoNotifyAck notifyId: $notifyId")
        val ack = PkxdGroup.PPKGroupInfoNotifyAck()
        // The id of the notification being acknowledged becomes the ack id, so callers pass the id
        // they received in the info notification.
        ack.setAckId(notifyId)
        val proto = PkxdGroup.PKXDPKGroupProto()
        proto.infoNotifyAck = ack;
        proto.uri = 27
        // Fire-and-forget: the reply's result code is only logged and nothing is reported back to
        // the caller.
        PKxdGroupLannoVo.instance.enqueue(
            proto, 28
        ) { proto ->
            val result = headerAppender.getResultCode(proto.header)
            logger.info("[sendPPKGroupInfoNotifyAckRes] result: $result")
        }
    }

    fun sendGetGroupInfoReq(callback: (code: Int, data: GroupQueryResData?) -> Unit) {
        logger.info("sendPPKGroupGetGroupInfoReq")
        val req = PkxdGroup.PPKGroupGetGroupInfoReq()
        val proto = PkxdGroup.PKXDPKGroupProto()
        proto.getGroupInfoReq = req;
        proto.uri = 29
        PKxdGroupLannoVo.instance.enqueue(
            proto, 30
        ) { proto ->
            val result = headerAppender.getResultCode(proto.header)
            val res = proto.getGroupInfoRes
            val groupInfo = res.convert()
            logger.info("[sendPPKGroupGetGroupInfoRes] result: $result, groupInfoData: $groupInfo")
            // The converted group info is passed together with the result code, even when the code
            // is not a success value; the caller decides how to read it.
            callback.invoke(result, groupInfo)
        }
    }

    fun sendCreateGroupReq(
        gameId: String,
        callback: (Int, GroupJoinResData) -> Unit,
        timeoutCallback: () -> Unit
    ) {
        logger.info("[sendPPKGroupCreateGroupReq] gameId: $gameId")
        val req = PkxdGroup.PPKGroupCreateGroupReq()
        req.setGameId(gameId)
        val proto = PkxdGroup.PKXDPKGroupProto()
        proto.createGroupReq = req;
        proto.uri = 10
        // Uses the parameter builder instead of enqueue so an error callback can be attached
        // before queuing.
        PKxdGroupLannoVo.instance.newQueueParameter(
            proto, 11
        ) { proto ->
            val result = headerAppender.getResultCode(proto.header)
            val res = proto.createGroupRes
            val resData = res.convert()
            // The success callback runs before the log line, so an exception thrown by the caller
            // skips the log.
            callback.invoke(result, resData)
            logger.info("[sendPPKGroupCreateGroupRes] result: $result, res: $resData")
        }
            .setErrorCallback {
                // Only a timeout reaches the caller; any other error type matches neither callback
                // and is dropped here.
                if (it is ProtoTimeoutError) {
                    timeoutCallback.invoke()
                }
            }
            .enqueue()
    }

    fun sendUserJoinReq(groupId: String, callback: (Int, GroupJoinResData) -> Unit) {
        logger.info("[sendPPKGroupUserJoinReq] groupId: $groupId")
        val req = PkxdGroup.PPKGroupUserJoinReq()
        req.setGroupId(groupId)
        val proto = PkxdGroup.PKXDPKGroupProto()
        proto.userJoinReq = req;
        proto.uri = 12
        PKxdGroupLannoVo.instance.enqueue(
            proto, 13
        ) { proto ->
            val result = headerAppender.getResultCode(proto.header)
            val res = proto.userJoinRes
            val resData = res.convert()
            logger.info("[sendPPKGroupUserJoinRes] result: $result, res: $resData")
            callback(result, resData)
        }
    }

    fun sendUserLeaveReq(groupId: String, callback: (Int) -> Unit) {
        logger.info("[sendPPKGroupUserLeaveReq] groupId: $groupId")
        val req = PkxdGroup.PPKGroupUserLeaveReq()
        req.setGroupId(groupId)
        val proto = PkxdGroup.PKXDPKGroupProto()
        proto.userLeaveReq = req
        proto.uri = 14
        instance.enqueue(
            proto, 15
        ) { proto ->
            val result = headerAppender.getResultCode(proto.header)
            callback(result)
            logger.info("[sendPPKGroupUserLeaveRes] result: $result")
        }
    }

    /**
     * Returns the queued request's disposable so the caller can cancel a heartbeat that is still
     * pending, for example when sending the next one.
     */
    fun sendHeartbeatReq(groupId: String, callback: (Int) -> Unit, timeoutCallback: () -> Unit): ProtoDisposable {
        logger.info("[sendPPKGroupHeartbeatReq] groupId: $groupId")
        val req = PkxdGroup.PPKGroupHeartbeatReq()
        req.setGroupId(groupId)
        val proto = PkxdGroup.PKXDPKGroupProto()
        proto.heartbeatReq = req
        proto.uri = 17
        return PKxdGroupLannoVo.instance.newQueueParameter(
            proto, 18
        ) { proto: PkxdGroup.PKXDPKGroupProto ->
            val result = headerAppender.getResultCode(proto.header)
            logger.info("[sendPPKGroupHeartbeatRes] result: $result")
            callback(result)
        }
            .setErrorCallback {
                // All errors are logged, but only a timeout calls timeoutCallback; the request
                // timeout is overridden to 15000 just below.
                logger.info("[sendPPKGroupHeartbeatRes] error: $it")
                if (it is ProtoTimeoutError) {
                    timeoutCallback.invoke()
                }
            }
            .timeout(15000)
            .enqueue()
    }

    fun sendChangeStatusReq(groupId: String, status: Int, callback: (Int, Int) -> Unit) {
        logger.info("[sendPPKGroupChangeStatusReq] groupId: $groupId, status: $status")
        val req = PkxdGroup.PPKGroupChangeStatusReq()
        req.setGroupId(groupId)
        // The Int status is widened to the Long field the request expects, for example 3 becomes
        // 3L.
        req.setStatus(status.toLong())
        val proto = PkxdGroup.PKXDPKGroupProto()
        proto.changeStatusReq = req
        proto.uri = 19
        instance.enqueue(
            proto, 20
        ) { proto ->
            val result = headerAppender.getResultCode(proto.header)
            val res = proto.changeStatusRes
            // The reply status is narrowed with toInt, so a value outside the Int range would wrap
            // rather than fail.
            callback(result, res.status.toInt())
            logger.info("[sendPPKGroupChangeStatusRes] result: $result")
        }
    }

    fun sendSendMsgReq(groupId: String, msg: String) {
        logger.info("[sendPPKGroupSendMsgReq] groupId: $groupId, msg: $msg")
        val req = PkxdGroup.PPKGroupSendMsgReq()
        req.setGroupId(groupId)
        req.setContent(msg)
        val proto = PkxdGroup.PKXDPKGroupProto()
        proto.sendMsgReq = req
        proto.uri = 24
        // No callback is taken, so the caller learns nothing about delivery; the result code is
        // only logged.
        instance.enqueue(
            proto, 25
        ) { proto ->
            val result = headerAppender.getResultCode(proto.header)
            logger.info("[sendPPKGroupSendMsgRes] result: $result")
        }
    }

}
