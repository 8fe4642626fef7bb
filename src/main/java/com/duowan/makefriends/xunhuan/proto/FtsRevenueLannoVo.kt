/*
 * Sends rich-man revenue requests and handles the matching server pushes through one shared
 * instance made by the LannoVo builder. Each outgoing FtsRevenueProto gets a fresh user header in
 * onProtoPreProcess before it is sent. The request methods wrap a payload with a request msgType
 * and enqueue it on that instance, waiting for the paired response type (12101→12102,
 * 12103→12104). Incoming notifications are dispatched by msgType, and rich-man broadcasts are
 * converted and forwarded to IXhGodRichApi.
 */
package com.duowan.makefriends.xunhuan.proto

import com.duowan.makefriends.common.protocol.nano.FtsCommon
import com.duowan.makefriends.common.protocol.nano.FtsRevenue
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.sdkp.svc.SvcApp
import com.duowan.makefriends.xunhuan.common.api.IXhGodRichApi
import com.duowan.makefriends.xunhuan.data.XhRichManInfo
import com.duowan.makefriends.xunhuan.data.toProtoRoomId
import com.duowan.makefriends.xunhuan.data.toRoomKey
import com.duowan.makefriends.xunhuan.data.toXhRichManInfo
import com.duowan.makefriends.xunhuan.data.toXhRichManPropInfo

import net.lannovo.ProtoDisposable
import net.lannovo.LannoVoBuilder
import net.lannovo.ProtoTimeoutError
import net.lannovo.annotation.LannoVoClass

@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class FtsRevenueLannoVo : BaseLannoVo<FtsRevenue.FtsRevenueProto, Long>() {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the builder runs once, on first access, even
         * under concurrent calls.
         */
        private val instanceLazy = lazy {
            LannoVoBuilder.newBuilder(FtsRevenueLannoVo::class.java, BaseLannoVo.sender)
                .build() as FtsRevenueLannoVo
        }

        /**
         * The request methods enqueue on this shared instance rather than on the receiver, so all
         * traffic goes through one builder-produced object.
         */
        val instance get() = instanceLazy.value
    }

    private val logger = SLoggerFactory.getLogger("FtsRevenueLannoVo")

    private val headerAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)

    /**
     * Runs before sending, so every outgoing message carries a user header.
     */
    override fun onProtoPreProcess(data: FtsRevenue.FtsRevenueProto) {
        applyUserHeader(data)
    }

    override fun onNotificationData(data: FtsRevenue.FtsRevenueProto) {
        val protoMsg = data
        handleNotification(protoMsg)
    }

    override fun getOwnAppId(): Int = SvcApp.XhRevenue.getAppid()

    protected fun applyUserHeader(protoMsg: FtsRevenue.FtsRevenueProto) {
        // A new PHeader replaces any existing one, so the appender always fills a blank header.
        protoMsg.header = FtsCommon.PHeader()
        headerAppender.applyFtsUserHeader(protoMsg.header, this)
    }

    protected fun handleNotification(protoMsg: FtsRevenue.FtsRevenueProto) {
        when (protoMsg.msgType) {
            // Only msgType 12130 is handled, and a null richManBroadcast is skipped. Any other
            // type is silently ignored.
            12130 -> protoMsg.richManBroadcast?.apply { onRichManBroadcast(this) }
        }
    }

    /**
     * 获取土豪信息
     */
    fun sendGetRichManReq(
        isJoinRoom: Boolean,
        callback: (Int, Boolean, XhRichManInfo?, Long) -> Unit
    ): ProtoDisposable {
        logger.info("[sendPRevenueGetRichManReq] isJoinRoom: $isJoinRoom")
        // The join flag is sent as the request's enabled field.
        val req = FtsRevenue.PRevenueGetRichManReq().apply { setEnabled(isJoinRoom) }
        val protoMsg = FtsRevenue.FtsRevenueProto().apply {
            getRichManReq = req
            msgType = 12101
        }

        return instance.newQueueParameter(
            protoMsg,
            12102,
            { resProto ->
                val result = headerAppender.getResultCode(resProto.header)
                val res = resProto.getRichManRes
                val richManInfo = res?.richManInfo?.toXhRichManInfo()
                // The value logged and passed as money comes from the response timestamp. It falls
                // back to 0 when the response has no getRichManRes.
                val money = res?.timestamp ?: 0L

                logger.info("[sendPRevenueGetRichManReq] result: $result, richMainInfo: $richManInfo, money: $money")
                // The second argument is false on any response, even one with a failing result
                // code, because only the timeout path passes true.
                callback(result, false, richManInfo, money)
            })
            .setErrorCallback({ err ->
                logger.error("[sendPRevenueGetRichManReq] err: $err")
                // Only a timeout reaches the callback, as (-1, true, null, 0). Other errors are
                // only logged, so the caller's callback never fires for them.
                if (err is ProtoTimeoutError) {
                    callback(-1, true, null, 0)
                }
            })
            .enqueue()
    }

    /**
     * 离开房间
     */
    fun sendLeaveRoomReq(roomKey: RoomKey) {
        logger.info("[sendPRevenueLeaveRoomReq] roomKey: $roomKey")
        val req = FtsRevenue.PRevenueLeaveRoomReq().apply { roomId = roomKey.toProtoRoomId() }
        val protoMsg = FtsRevenue.FtsRevenueProto().apply {
            leaveRoomReq = req
            msgType = 12103
        }

        // The disposable is not returned, so callers cannot cancel this request. The response is
        // only logged.
        instance.newQueueParameter(
            protoMsg,
            12104,
            { resProto ->
                val result = headerAppender.getResultCode(resProto.header)
                val roomKey = resProto.leaveRoomRes?.roomId?.toRoomKey()
                logger.info("[sendPRevenueLeaveRoomReq] result: $result, roomKey: $roomKey")
            })
            .setErrorCallback({ err ->
                logger.error("[sendPRevenueLeaveRoomReq] err: $err")
            })
            .enqueue()

    }

    private fun onRichManBroadcast(broadcast: FtsRevenue.PRevenueRichManBroadcast) {
        // The broadcast's second rich-man entry is passed as the old rich man, and stage is passed
        // as the event.
        val oldRichMan = broadcast.secondRichManInfo?.toXhRichManInfo()
        val newRichMan = broadcast.richManInfo?.toXhRichManInfo()
        val prop = broadcast.propInfo?.toXhRichManPropInfo()
        logger.info("[onPRevenueRichManBroadcast] oldRichMan: $oldRichMan, newRichMan: $newRichMan, prop: $prop, event: ${broadcast.stage}")
        Transfer.getImpl(IXhGodRichApi::class.java).onRichManBroadcast(oldRichMan, newRichMan, prop, broadcast.stage)
    }

}
