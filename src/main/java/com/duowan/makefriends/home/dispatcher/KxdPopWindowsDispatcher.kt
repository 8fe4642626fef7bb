/*
 * Requests pop-window content for the current user over the KxdPopWindows protocol, using one
 * shared LannoVo dispatcher built by LannoVoBuilder. Each outgoing proto first gets a fresh
 * werewolf header from IProtoHeaderAppender. Replies are checked for a zero result code before the
 * content string reaches the caller's ProtoReceiver. Notifications go to
 * handlePopWindowsNotification, which does nothing here.
 */
package com.duowan.makefriends.home.dispatcher

import com.duowan.makefriends.common.protocol.nano.KxdPopWindows
import com.duowan.makefriends.common.protocol.nano.XhCommon
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.sdkp.svc.SvcApp

import nativemap.java.NativeMapModel
import net.lannovo.LannoVoBuilder
import net.lannovo.ProtoReceiver
import net.lannovo.annotation.LannoVoClass

@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class KxdPopWindowsDispatcher : BaseLannoVo<KxdPopWindows.KxdPopWindowsProto, Long>() {
    companion object {
        val instance: KxdPopWindowsDispatcher by lazy { LannoVoBuilder.newBuilder(KxdPopWindowsDispatcher::class.java, BaseLannoVo.sender).build() as KxdPopWindowsDispatcher }
    }

    private val logger = SLoggerFactory.getLogger("KxdPopWindowsDispatcher")

    override fun onProtoPreProcess(proto: KxdPopWindows.KxdPopWindowsProto) {
        applyHeader(proto)
    }

    override fun onNotificationData(proto: KxdPopWindows.KxdPopWindowsProto) {
        handlePopWindowsNotification(proto)
    }

    override fun getOwnAppId(): Int {
        return SvcApp.KxdPopWindowsAppId.getAppid()
    }

    fun sendPKXDGetPopWindowsReq(sex: Int, callBack: ProtoReceiver<String>) {
        logger.info("sendPKXDGetPopWindowsReq sex: %d", sex)

        val request = KxdPopWindows.PKXDGetPopWindowsReq()
        val proto = KxdPopWindows.KxdPopWindowsProto()

        // The request carries the user, not the sex (the sex only goes to the log).
        request.setUserId(NativeMapModel.myUid())
        proto.request = request
        proto.msgType = 19340

        // 19341 is one above the request msgType 19340. On a non-zero result code the callback is
        // never called, so the caller gets no reply at all.
        instance.enqueue(proto, 19341) {
            val respProto = it as KxdPopWindows.KxdPopWindowsProto
            if (Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(respProto.header) == 0) {
                callBack.onProto(respProto.response.content)
            }
        }
    }

    protected open fun handlePopWindowsNotification(proto: KxdPopWindows.KxdPopWindowsProto) {

    }

    protected open fun applyHeader(proto: KxdPopWindows.KxdPopWindowsProto) {
        // The header type here is WerwolfPHeader, filled by applyWerewolfHeader with the shared
        // instance; any header set earlier is replaced.
        proto.header = XhCommon.WerwolfPHeader()
        Transfer.getImpl(IProtoHeaderAppender::class.java).applyWerewolfHeader(proto.header, instance)
    }
}
