/*
 * Second queue over the same PKXD group proto type, also generated through LannoVoBuilder with the
 * same seqid and uri literals. It attaches headers to protos and only logs incoming notifications.
 * In onProtoPreProcess it swaps in a fresh KXDPHeader, which the header appender fills in with the
 * PK game queue's instance. It reports the PK game app id, and its single instance is built lazily
 * in the companion object.
 */
package com.duowan.makefriends.game.nvngame.room.proto

import com.duowan.makefriends.common.protocol.nano.KxdCommon
import com.duowan.makefriends.common.protocol.nano.PkxdGroup
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.game.dispather.XHPKGameLannoVo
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
abstract class PKxdGroupProto : BaseLannoVo<PkxdGroup.PKXDPKGroupProto, Any>() {

    private val logger: SLogger = SLoggerFactory.getLogger("PKxdGroupProto")
    private val headerAppender: IProtoHeaderAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)

    override fun onNotificationData(data: PkxdGroup.PKXDPKGroupProto) {
        // Any other payload type that the queue delivers throws ClassCastException on the way in.
        logNotificationData(data)
    }

    override fun onProtoPreProcess(data: PkxdGroup.PKXDPKGroupProto) {
        attachHeader(data)
    }

    override fun getOwnAppId(): Int {
        return SvcApp.PKGameAppId.getAppid()
    }


    protected open fun attachHeader(proto: PkxdGroup.PKXDPKGroupProto) {
        proto.header = KxdCommon.KXDPHeader()
        headerAppender.applyKXDPHeader(proto.header, XHPKGameLannoVo.instance)
    }

    protected open fun logNotificationData(proto: PkxdGroup.PKXDPKGroupProto) {
        // Only the uri is logged; the notification body is never converted or inspected here.
        logger.info("onNotificationData proto: %d", proto.getUri())
    }

    companion object {
        /**
         * Created on first access and shared by all callers.
         */
        val instance: PKxdGroupProto by lazy {
            LannoVoBuilder.newBuilder(PKxdGroupProto::class.java, BaseLannoVo.sender).build() as PKxdGroupProto
        }
    }
}
