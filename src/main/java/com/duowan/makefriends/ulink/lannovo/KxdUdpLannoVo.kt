/*
 * Sends requests to a UDP game proxy and turns its replies into host lists and game lists for
 * callers. Each fetch builds a UdpGameProxyProto, fills one request field and a uri, and enqueues
 * it on the shared lazily built instance, while onProtoPreProcess gives each proto a fresh common
 * header. A reply counts only when its header exists with result code 0; otherwise it is logged
 * and the receiver is never called. Notifications go to handleNotification, which does nothing
 * unless a subclass overrides it.
 */
package com.duowan.makefriends.ulink.lannovo

import com.duowan.makefriends.common.protocol.nano.KxdUdpproxy
import com.duowan.makefriends.common.protocol.nano.KxdUdpproxy.UdpGameProxyGetAddrListReq
import com.duowan.makefriends.common.protocol.nano.KxdUdpproxy.UdpGameProxyProto
import com.duowan.makefriends.common.protocol.nano.XhCommon
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.common.provider.ulink.data.HostInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.sdkp.svc.SvcApp
import com.duowan.makefriends.ulink.data.GameList
import net.lannovo.LannoVoBuilder
import net.lannovo.ProtoReceiver
import net.lannovo.annotation.LannoVoClass

@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class KxdUdpLannoVo : BaseLannoVo<Any?, Any?>() {

    private val logger: SLogger = SLoggerFactory.getLogger("KxdUdpLannoVo")

    private val headerAppender: IProtoHeaderAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)

    override fun onProtoPreProcess(proto: Any?) {
        // The cast throws if the proto is null or of another type, so only UdpGameProxyProto may
        // pass through here.
        appendProtoHeader(proto as UdpGameProxyProto)
    }

    override fun getOwnAppId(): Int {
        return SvcApp.KxdUdpProxyAppId.getAppid()
    }

    protected open fun handleNotification(proto: UdpGameProxyProto) {

    }

    protected open fun appendProtoHeader(proto: UdpGameProxyProto) {
        // Any header already on the proto is replaced, so callers cannot preset one.
        proto.header = XhCommon.WerwolfPHeader()
        headerAppender.applyWerewolfHeader(proto.header, instance)
    }

    //获取地址列表
    fun fetchAddrList(receiver: ProtoReceiver<List<HostInfo>>?) {
        logger.info("getAddrListByUrl")
        val proto = UdpGameProxyProto()
        proto.getAddrListReq = UdpGameProxyGetAddrListReq()
        proto.uri = 19360

        instance.enqueue(proto, 19361) {
            val header = it.header
            // A missing result gives a null code, which is not 0, so it is treated as a failure
            // too.
            if (header == null || header.result?.code != 0) {
                logger.error("getAddrListByUrl error " + header?.result?.code)
            } else {
                logger.info("getAddrListByUrl resp")

                val newAddrListRsp = it.getAddrListRes
                // If the response or its address list is absent, the receiver gets null, not an
                // empty list.
                receiver?.onProto(newAddrListRsp?.addresses?.map { HostInfo(it.getHost(), it.getPort()) })
            }
        }
    }

    //获取游戏列表
    fun fetchGameList(receiver: ProtoReceiver<GameList>?) {
        logger.info("getGameList")
        val proto = UdpGameProxyProto()
        proto.getGameListReq = KxdUdpproxy.UdpGameProxyGetGameListReq()

        proto.uri = 19362

        instance.enqueue(proto, 19363) {
            val header = it.header
            if (header == null || header.result?.code != 0) {
                logger.error("getAddrListByUrl error " + header?.result?.code)
            } else {
                logger.info("getGameList resp")
                val newAddrListRsp = it.getGameListRes
                // With a success header but no game list payload, the receiver is silently not
                // called.
                if (newAddrListRsp != null) {
                    // Only a result of 1 means enabled; missing games become an empty list.
                    receiver?.onProto(GameList(newAddrListRsp.getResult() == 1, newAddrListRsp.games?.toList()
                            ?: emptyList()))
                }
            }
        }
    }

    override fun onNotificationData(notification: Any?) {
        handleNotification(notification as UdpGameProxyProto)
    }

    companion object {

        /**
         * Built once on first access; the builder's result is cast back to this abstract type.
         */
        val instance: KxdUdpLannoVo by lazy {
            LannoVoBuilder.newBuilder(KxdUdpLannoVo::class.java, BaseLannoVo.sender).build() as KxdUdpLannoVo
        }
    }
}
