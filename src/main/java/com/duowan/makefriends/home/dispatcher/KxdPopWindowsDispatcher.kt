package com.duowan.makefriends.home.dispatcher

import com.duowan.makefriends.common.protocol.nano.KxdPopWindows
import com.duowan.makefriends.common.protocol.nano.XhCommon
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.sdkp.svc.SvcApp

import net.lannovo.LannoVoBuilder
import net.lannovo.ProtoReceiver
import net.lannovo.annotation.LannoVoClass

/**
 * The header seqid links each response to its request.
 */
@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class KxdPopWindowsDispatcher : BaseLannoVo() {
    companion object {
        /**
         * A lazily built single instance, which the send and header code below use.
         */
        val instance: KxdPopWindowsDispatcher by lazy { LannoVoBuilder.a(KxdPopWindowsDispatcher::class.java, BaseLannoVo.HUB_API).a() }
    }

    private val logger = SLoggerFactory.getLogger("KxdPopWindowsDispatcher")

    override fun onProtoPreProcess(dataObj: Any?) {
        val proto = dataObj as KxdPopWindows.KxdPopWindowsProto
        applyHeader(proto)
    }

    override fun onNotificationData(dataObj: Any?) {
        handlePopWindowsNotification(dataObj as KxdPopWindows.KxdPopWindowsProto)
    }

    override fun getOwnAppId(): Int {
        return SvcApp.KxdPopWindowsAppId.appid
    }

    fun sendPKXDGetPopWindowsReq(sex: Int, callBack: ProtoReceiver<String>) {
        logger.info("sendPKXDGetPopWindowsReq sex: %d", sex)

        val request = KxdPopWindows.PKXDGetPopWindowsReq()
        val proto = KxdPopWindows.KxdPopWindowsProto()

        request.setSex(sex)
        proto.request = request
        // A request of type 19340 is answered by type 19341.
        proto.msgType = 19340

        instance.enqueue(proto, 19341) {
            val respProto = it as KxdPopWindows.KxdPopWindowsProto
            // callBack runs only when the result code is 0. On any other code it is never called.
            if (Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(respProto.header) == 0) {
                callBack.onProto(respProto.getPopWindowsRes.content)
            }
        }
    }

    /**
     * By default, pop-window notifications are ignored.
     */
    protected open fun handlePopWindowsNotification(proto: KxdPopWindows.KxdPopWindowsProto) {

    }

    protected open fun applyHeader(proto: KxdPopWindows.KxdPopWindowsProto) {
        // These protos carry an XhCommon werewolf header, not the FtsCommon one.
        proto.header = XhCommon.WerwolfPHeader()
        Transfer.getImpl(IProtoHeaderAppender::class.java).applyWerewolfHeader(proto.header, instance)
    }
}
