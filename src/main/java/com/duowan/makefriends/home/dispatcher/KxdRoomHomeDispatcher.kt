/*
 * Sends a request for random online rooms over a proto queue and passes incoming notifications to
 * a hook that subclasses can override. A shared instance, built lazily, does the enqueueing.
 * Before each send, onProtoPreProcess gives the message a new header that the header appender
 * fills in. sendRandomOnlineRoomReq sends under uri 84015, registers its reply handler with 84016,
 * and turns a successful reply into room ids for the caller.
 */
package com.duowan.makefriends.home.dispatcher

import com.duowan.makefriends.common.protocol.nano.KxdRoomHome
import com.duowan.makefriends.common.protocol.nano.XhCommon
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

/**
 * The annotation names the proto's uri field and its header sequence id as the literals the
 * builder reads from each message.
 */
@LannoVoClass(uriLiteral = "uri", protoContextLiteral = "header.getSeqid()")
abstract class KxdRoomHomeDispatcher : BaseLannoVo<KxdRoomHome.KxdRoomHomeProto, Long>() {

    val logger: SLogger = SLoggerFactory.getLogger("KxdRoomHomeDispatcher")

    private val headerAppender: IProtoHeaderAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)

    override fun onProtoPreProcess(msg: KxdRoomHome.KxdRoomHomeProto) {
        // Every outgoing message on this queue must be a KxdRoomHomeProto, or the call throws.
        attachHeader(msg)
    }

    override fun getOwnAppId(): Int {
        return SvcApp.KxdRoomHomeId.getAppid()
    }

    protected open fun attachHeader(proto: KxdRoomHome.KxdRoomHomeProto) {
        // A new header replaces any existing one, so header values set by the caller are
        // discarded; the appender is given the shared instance, not this object.
        proto.header = XhCommon.WerwolfPHeader()
        headerAppender.applyWerewolfHeader(proto.header, instance)
    }

    companion object {
        @JvmStatic
        val instance: KxdRoomHomeDispatcher by lazy {
            LannoVoBuilder.newBuilder(KxdRoomHomeDispatcher::class.java, BaseLannoVo.sender).build() as KxdRoomHomeDispatcher
        }
    }

    fun sendRandomOnlineRoomReq(mark: String, userId: Long, callback: ((List<Long?>) -> Unit)?) {
        logger.info("sendRandomOnlineRoomReq $mark $userId")
        val req = KxdRoomHome.PKxdRoomHomeRandomOnlineRoomReq().apply {
            setUserId(userId)
            setKey(mark)
        }
        val proto = KxdRoomHome.KxdRoomHomeProto().apply {
            uri = 84015
            randomOnlineRoomReq = req
        }
        // The handler calls callback only when the reply has result code 0; any other code is only
        // logged, so the caller gets no signal of failure.
        instance.enqueue<KxdRoomHome.KxdRoomHomeProto>(proto, 84016) {
            when (it.header.result.code) {
                0 -> {
                    // A missing randomOnlineRoomRes or roomInfos gives an empty list, while a null
                    // entry keeps its place as a null id, e.g. [room 7, null] becomes [7, null].
                    val roomList: List<Long?> = it.randomOnlineRoomRes?.roomInfos?.map {
                        it?.roomId
                    } ?: emptyList()
                    logger.info("sendRandomOnlineRoomReq rsp $roomList")
                    callback?.invoke(roomList)
                }
                else -> logger.error("sendRandomOnlineRoomReq error ${it.header.result.code}")
            }
        }

    }

    protected open fun handleNotification(proto: KxdRoomHome.KxdRoomHomeProto) {

    }

    /**
     * Notifications go to handleNotification, whose default body ignores them.
     */
    override fun onNotificationData(msg: KxdRoomHome.KxdRoomHomeProto) {
        handleNotification(msg)
    }

}
