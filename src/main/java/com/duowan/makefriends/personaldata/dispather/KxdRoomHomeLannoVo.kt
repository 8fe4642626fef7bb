/*
 * Wraps the room-home service channel. A lazily built shared instance sends requests tagged with a
 * request uri and routes the matching response uri to a callback. Before each send, the
 * pre-process hook gives the proto a fresh header filled by the resolved header appender. Incoming
 * notifications go to handleNotification, which does nothing unless a subclass overrides it.
 */
package com.duowan.makefriends.personaldata.dispather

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
 * The context literal reads the seqid from the header that appendProtoHeader assigns, so any
 * override of that method still needs to set proto.header.
 */
@LannoVoClass(protoContextLiteral = "header.getSeqid()", uriLiteral = "uri")
abstract class KxdRoomHomeLannoVo : BaseLannoVo<KxdRoomHome.KxdRoomHomeProto, Long>() {

    val logger: SLogger = SLoggerFactory.getLogger("KxdRoomHomeLannoVo")

    /**
     * Resolved once when the instance is built and reused on every send.
     */
    private val headerAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)

    override fun onNotificationData(p0: KxdRoomHome.KxdRoomHomeProto) {
        handleNotification(p0)
    }

    /**
     * Runs before each send; the call throws if any other proto type reaches this queue.
     */
    override fun onProtoPreProcess(p0: KxdRoomHome.KxdRoomHomeProto) {
        appendProtoHeader(p0)
    }

    companion object {
        val instance: KxdRoomHomeLannoVo by lazy {
            LannoVoBuilder.newBuilder<KxdRoomHomeLannoVo>(KxdRoomHomeLannoVo::class.java, BaseLannoVo.sender).build()
        }
    }

    override fun getOwnAppId(): Int {
        return SvcApp.KxdRoomHomeId.getAppid()
    }

    protected open fun handleNotification(proto: KxdRoomHome.KxdRoomHomeProto) {

    }

    protected open fun appendProtoHeader(proto: KxdRoomHome.KxdRoomHomeProto) {
        proto.header = XhCommon.WerwolfPHeader()
        // Applies the header on behalf of the shared instance, not the receiver it was called on.
        headerAppender.applyWerewolfHeader(proto.header, KxdRoomHomeLannoVo.instance)
    }

    /**
     * Sends uri 84017 carrying only the user id; the callback gets the room list and the user id
     * echoed back in the response.
     */
    fun sendPKxdRoomHomeUserRoomInfoReq(userId: Long, callback: (Array<KxdRoomHome.KxdRoomInfo>, Long) -> Unit) {
        val req = KxdRoomHome.PKxdRoomHomeUserRoomInfoReq()
        val proto = KxdRoomHome.KxdRoomHomeProto()
        req.setUserId(userId);
        proto.userRoomInfoReq = req
        proto.uri = 84017
        // 84018 is the response uri
        KxdRoomHomeLannoVo.instance.enqueue<KxdRoomHome.KxdRoomHomeProto>(
                proto, 84018) {
            logger.debug("userRoomInfoRes %s", it.userRoomInfoRes)
            callback(it.userRoomInfoRes.roomInfos, it.userRoomInfoRes.userId)
        }
    }
}
