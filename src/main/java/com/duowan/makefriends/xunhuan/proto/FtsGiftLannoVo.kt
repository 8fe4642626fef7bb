/*
 * A protocol client for the small-room gift service, built at runtime by LannoVoBuilder. Each
 * outgoing FtsGiftProto gets a fresh user header during preprocessing, and server pushes go to an
 * overridable hook. The one request method asks whether the room is in an activity and returns a
 * SafeLiveData that is filled later, and only when the reply's result code is zero.
 */
package com.duowan.makefriends.xunhuan.proto

import com.duowan.makefriends.common.protocol.nano.FtsCommon
import com.duowan.makefriends.common.protocol.nano.FtsGift
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.sdkp.svc.SvcApp
import com.duowan.makefriends.xunhuan.data.RoomActivityInfo
import com.duowan.makefriends.xunhuan.data.toRoomActivityInfo

import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class FtsGiftLannoVo : BaseLannoVo<FtsGift.FtsGiftProto, Long>() {

    private val headerAppender: IProtoHeaderAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)
    private val logger: SLogger = SLoggerFactory.getLogger("FtsGiftLannoVo")

    override fun onNotificationData(data: FtsGift.FtsGiftProto) {
        handleNotification(data)
    }

    override fun onProtoPreProcess(data: FtsGift.FtsGiftProto) {
        applyHeader(data)
    }

    protected open fun applyHeader(proto: FtsGift.FtsGiftProto) {
        // A new PHeader replaces any existing one, so the proto carries only what the appender
        // then writes.
        proto.header = FtsCommon.PHeader()
        headerAppender.applyFtsUserHeader(proto.header, this)
    }

    override fun getOwnAppId(): Int = SvcApp.SmallRoomGiftAppId.getAppid()

    protected open fun handleNotification(proto: FtsGift.FtsGiftProto) {}

    fun sendQueryActivityStatusReq(): SafeLiveData<RoomActivityInfo> {
        val result = SafeLiveData<RoomActivityInfo>()
        // 9014: activity status request, 9015: its response
        val req = newProto(9014)
        req.isInActivityReq = FtsGift.PGiftIsInActivityReq()
        // The callback runs when a 9015 reply arrives. Failures only log, so the returned LiveData
        // gets no value and observers see nothing.
        instance.enqueue(req, 9015) {
            val code = it.resultCode
            // A reply with no header or no result gives null here and counts as a failure, just
            // like a nonzero code.
            if (code == null || code != 0) {
                logger.error("sendQueryActivityStatusReq $code")
                return@enqueue
            }
            val rsp = it.isInActivityRes
            val info = rsp.toRoomActivityInfo()
            result.setValueIfActive(info)
            logger.info("sendQueryActivityStatusReq rsp ${info.inActivity} , ${info.url}")
        }
        return result
    }

    /**
     * Uses safe calls, so this is null when the header or its result is absent.
     */
    private val FtsGift.FtsGiftProto.resultCode: Int?
        get() = header?.result?.code

    companion object {
        /**
         * Built once on first access. Kotlin's default lazy mode is synchronized, so concurrent
         * callers share one instance.
         */
        val instance: FtsGiftLannoVo by lazy {
            LannoVoBuilder.newBuilder(FtsGiftLannoVo::class.java, BaseLannoVo.sender).build() as FtsGiftLannoVo
        }

        /**
         * Sets only the message type; the header is added later by onProtoPreProcess.
         */
        private fun newProto(msgType: Int): FtsGift.FtsGiftProto {
            val proto = FtsGift.FtsGiftProto()
            proto.msgType = msgType
            return proto
        }
    }
}
