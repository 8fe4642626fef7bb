/*
 * Queue for XhOnline protocol messages, built at runtime by LannoVoBuilder from this abstract
 * class and shared through the lazy companion instance. onProtoPreProcess gives each proto a fresh
 * Werewolf header filled by IProtoHeaderAppender. Incoming notifications are cast and passed to
 * handleProto, which does nothing unless overridden. sendUserHeartBeat enqueues a heartbeat
 * request on the shared instance and hands the server time to the caller's receiver.
 */
package com.duowan.makefriends.login.svc

import com.duowan.makefriends.common.protocol.nano.XhCommon
import com.duowan.makefriends.common.protocol.nano.XhOnline
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.LannoVoBuilder
import net.lannovo.ProtoReceiver
import net.lannovo.annotation.LannoVoClass

/**
 * XhOnline 协议的 proto 队列
 */

@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class XhOnlineLannoVo : BaseLannoVo<Any?, Any?>() {

    /**
     * Built once on first access; the cast assumes the builder returns a subclass of this abstract
     * class.
     */
    companion object {
        val instance : XhOnlineLannoVo by lazy {
            val inst = LannoVoBuilder.newBuilder(XhOnlineLannoVo::class.java, BaseLannoVo.sender)
            inst.build() as XhOnlineLannoVo
        }
    }

    private val log: SLogger by lazy { SLoggerFactory.getLogger("XhOnlineLannoVo") }

    override fun onNotificationData(data: Any?) {
        // Throws ClassCastException if a notification is not an XHOnlineProto.
        handleProto(data as XhOnline.XHOnlineProto)
    }

    override fun onProtoPreProcess(o: Any?) {
        appendWerewolfHeader(o as XhOnline.XHOnlineProto)
    }

    override fun getOwnAppId(): Int {
        return SvcApp.OnlineApp.getAppid()
    }

    protected open fun handleProto(proto: XhOnline.XHOnlineProto) {}

    protected open fun appendWerewolfHeader(proto: XhOnline.XHOnlineProto) {
        // Any header already on the proto is replaced.
        proto.header = XhCommon.WerwolfPHeader()
        // Passes the shared instance, not this, to the appender.
        Transfer.getImpl(IProtoHeaderAppender::class.java).applyWerewolfHeader(proto.header, instance)
    }

    fun sendUserHeartBeat(receiver: ProtoReceiver<Long>?) {
        log.info("sendUserHeartBeatReq")
        val proto = XhOnline.XHOnlineProto()
        proto.heartbeatReq = XhOnline.PXHOnlineHeartbeatReq()
        proto.msgType = 50614
        // The receiver is called only when header, result and heartbeatRes are all present and
        // code is 0; otherwise the caller hears nothing.
        instance.enqueue(proto, 50615) { proto1: XhOnline.XHOnlineProto ->
            if (proto1.header != null && proto1.header.result != null && proto1.header.result.code == 0) {
                if (proto1.heartbeatRes != null) {
                    val serverTime = proto1.heartbeatRes.serverTime
                    log.info("sendUserHeartBeatReq rsp $serverTime")
                    receiver?.onProto(serverTime)
                }
            }
        }
    }
}
