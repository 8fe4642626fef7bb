/*
 * Message queue for the PKXD group protocol, generated by LannoVoBuilder from the annotation,
 * which names header.getSeqid() as the proto context and getUri() as the uri. In
 * onProtoPreProcess, each proto gets a fresh header that the shared header appender fills in.
 * Incoming notifications pass through onNotificationData to dispatchNotification, which picks a
 * handler by uri. Each handler converts its notify body into a data object and logs it. One
 * instance is built lazily in the companion object and shared by every caller.
 */
package com.duowan.makefriends.game.nvngame.room.proto

import com.duowan.makefriends.common.protocol.nano.KxdCommon
import com.duowan.makefriends.common.protocol.nano.PkxdGroup
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.game.nvngame.game.api.INVNGameLogicApi
import com.duowan.makefriends.game.nvngame.proto.data.convert
import com.duowan.makefriends.game.nvngame.room.proto.data.GroupEventNotifyData
import com.duowan.makefriends.game.nvngame.room.proto.data.GroupInfoNotifyData
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

/**
 * PKXDGroup 协议处理类
 */
@LannoVoClass(
    protoContextLiteral = "header.getSeqid()",
    uriLiteral = "getUri()"
)
abstract class PKxdGroupLannoVo : BaseLannoVo<PkxdGroup.PKXDPKGroupProto, Any>() {

    internal val logger: SLogger = SLoggerFactory.getLogger("PKxdGroupLannoVo")
    /**
     * The logger and headerAppender are internal so the per-request result handlers in this
     * package can read result codes and log through this queue.
     */
    internal val headerAppender: IProtoHeaderAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)
    private val gameLogicApi: INVNGameLogicApi = Transfer.getImpl(INVNGameLogicApi::class.java)


    override fun onNotificationData(data: PkxdGroup.PKXDPKGroupProto) {
        // Any payload that is not a PKXDPKGroupProto throws ClassCastException on the way in.
        dispatchNotification(data)
    }

    override fun onProtoPreProcess(data: PkxdGroup.PKXDPKGroupProto) {
        attachHeader(data)
    }

    override fun getOwnAppId(): Int {
        return SvcApp.PKxdGroupAppId.getAppid()
    }

    protected open fun attachHeader(proto: PkxdGroup.PKXDPKGroupProto) {
        // Replaces whatever header the proto carried with a new KXDPHeader, which the appender
        // fills in using the shared singleton.
        proto.header = KxdCommon.KXDPHeader()
        headerAppender.applyKXDPHeader(proto.header, PKxdGroupLannoVo.instance)
    }

    /**
     * Only uris 16, 21 and 26 have handlers; any other uri matches no branch and is dropped
     * without logging.
     */
    protected open fun dispatchNotification(proto: PkxdGroup.PKXDPKGroupProto) {
        // 按通知 uri 分发
        when (proto.getUri()) {
            16 -> handleGroupInfoNotify(proto)
            21 -> handleGroupEventNotify(proto)
            26 -> handleGroupSendMsgNotify(proto)
        }
    }

    fun handleGroupInfoNotify(proto: PkxdGroup.PKXDPKGroupProto) {
        val notify: PkxdGroup.PPKGroupInfoNotify = proto.infoNotify
        val data: GroupInfoNotifyData = notify.convert()
        logger.info("[onPPKGroupInfoNotify] data: $data")
    }


    fun handleGroupEventNotify(proto: PkxdGroup.PKXDPKGroupProto) {
        val notify: PkxdGroup.PPKGroupEventNotify = proto.eventNotify
        val data: GroupEventNotifyData = notify.convert()
        logger.info("[onPPKGroupEventNotify] data: $data")
    }

    fun handleGroupSendMsgNotify(proto: PkxdGroup.PKXDPKGroupProto) {
        val notify: PkxdGroup.PPKGroupEventNotify = proto.eventNotify
        val data: GroupEventNotifyData = notify.convert()
        logger.info("[onPPKGroupSendMsgNotify] data: $data")
    }



    companion object {
        /**
         * Built on first access; later callers, attachHeader included, get this same generated
         * instance.
         */
        val instance: PKxdGroupLannoVo by lazy {
            LannoVoBuilder.newBuilder(PKxdGroupLannoVo::class.java, BaseLannoVo.sender).build() as PKxdGroupLannoVo
        }
    }
}
