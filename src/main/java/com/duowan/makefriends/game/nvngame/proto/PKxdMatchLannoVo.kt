/*
 * Builds, sends and receives the protocol messages for PK matchmaking: starting a match,
 * acknowledging results, cancelling and heartbeats. Every outgoing request is wrapped in a
 * PKXDMatchProto envelope with a uri and queued through the shared lazy instance. Before sending,
 * onProtoPreProcess gives each envelope a fresh header. Incoming pushes arrive in
 * onNotificationData and are routed by uri to a handler. Each handler turns its payload into a
 * data object and passes it to the match receiver from INVNGameLogicApi, which can then send the
 * matching ack.
 */
package com.duowan.makefriends.game.nvngame.proto

import com.duowan.makefriends.common.protocol.nano.KxdCommon
import com.duowan.makefriends.common.protocol.nano.PkxdMatch
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.game.nvngame.game.api.INVNGameLogicApi
import com.duowan.makefriends.game.nvngame.proto.data.MatchCancelNotifyData
import com.duowan.makefriends.game.nvngame.proto.data.MatchResData
import com.duowan.makefriends.game.nvngame.proto.data.MatchResultNotifyData
import com.duowan.makefriends.game.nvngame.proto.data.MatchStartData
import com.duowan.makefriends.game.nvngame.proto.data.MatchUserInfoData
import com.duowan.makefriends.game.nvngame.proto.data.convert
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.ProtoDisposable
import net.lannovo.LannoVoBuilder
import net.lannovo.ProtoTimeoutError
import net.lannovo.annotation.LannoVoClass

/**
 * 抽象类
 * PKXd匹配相关proto queue
 */
@LannoVoClass(protoContextLiteral = "header.getSeqid()", uriLiteral = "getUri()")
abstract class PKxdMatchLannoVo : BaseLannoVo<PkxdMatch.PKXDMatchProto, Any>() {

    companion object {
        /**
         * The builder generates the concrete subclass of this abstract type. Every send method
         * queues through this single instance, even when called on another object.
         */
        val instance: PKxdMatchLannoVo by lazy {
            LannoVoBuilder.newBuilder(PKxdMatchLannoVo::class.java, BaseLannoVo.sender).build() as PKxdMatchLannoVo
        }
    }

    private val logger = SLoggerFactory.getLogger("PKxdMatchLannoVo")

    /**
     * Resolved once when the object is built. It fills request headers and reads result codes from
     * reply headers.
     */
    private val headerAppender: IProtoHeaderAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)
    private val logicApi: INVNGameLogicApi = Transfer.getImpl(INVNGameLogicApi::class.java)


    override fun onNotificationData(data: PkxdMatch.PKXDMatchProto) {
        dispatchMatchProto(data)
    }

    /**
     * Runs on each outgoing proto, so any fields the caller set on its header are replaced.
     */
    override fun onProtoPreProcess(data: PkxdMatch.PKXDMatchProto) {
        applyHeader(data)
    }

    override fun getOwnAppId(): Int = SvcApp.PKxdMatchAppId.getAppid()

    protected open fun applyHeader(proto: PkxdMatch.PKXDMatchProto) {
        // A fresh header is created on every call. headerAppender then fills it for the shared
        // instance.
        proto.header = KxdCommon.KXDPHeader()
        headerAppender.applyKXDPHeader(proto.header, instance)
    }


    protected open fun dispatchMatchProto(proto: PkxdMatch.PKXDMatchProto) {
        // Uris without a branch here are dropped without logging.
        when (proto.uri) {
            12 -> handleMatchStartNotify(proto)
            13 -> handleMatchResultNotify(proto)
            18 -> handleMatchCancelNotify(proto)
        }
    }

    // 匹配请求
    fun sendMatchRequest(
            gameId: String,
            userList: List<MatchUserInfoData>,
            callback: (Int, MatchResData?, Boolean) -> Unit
    ): ProtoDisposable {
        logger.info("[sendPMatchMatchReq] game: $gameId, users: $userList")
        val req = PkxdMatch.PMatchMatchReq()
        req.setGameId(gameId)

        // Each MatchUserInfoData is converted in order. An empty userList sends an empty users
        // array.
        val userInfoList = mutableListOf<PkxdMatch.MatchUserInfo>()
        userList.forEach {
            userInfoList.add(it.convert())
        }
        req.users = userInfoList.toTypedArray()

        val proto = PkxdMatch.PKXDMatchProto()
        proto.matchReq = req
        proto.setUri(10)

        // The reply lambda reads it.matchRes, so the reply is a PKXDMatchProto. The caller can use
        // the returned ProtoDisposable to stop the pending request.
        return instance.newQueueParameter(proto, 11) {
                    val resultCode = headerAppender.getResultCode(it.header)
                    var data: MatchResData? = null
                    val res = it.matchRes
                    if (res != null) {
                        // res.time is widened to Long before it is multiplied, so a large value
                        // cannot overflow Int. For example, 3 becomes 3000. A missing header gives
                        // seqid 0.
                        data = MatchResData(res.time.toLong() * 1000L, res.routeInfo, it.header?.seqid ?: 0L)
                    }
                    logger.info("[sendPMatchMatchReq] res, result: $resultCode, res: $data")
                    // The third argument is false on a reply and true only on timeout. On a reply
                    // the caller gets the server result code even when data is null.
                    callback.invoke(resultCode, data, false)
                }.setErrorCallback {
                    // Only timeouts reach the callback, with code -1. Any other error leaves the
                    // callback uncalled.
                    if (it is ProtoTimeoutError) {
                        logger.info("[sendPMatchMatchReq] timeout")
                        callback.invoke(-1, null, true)
                    }
                }.enqueue()
    }

    // 游戏服推送：匹配开始
    private fun handleMatchStartNotify(proto: PkxdMatch.PKXDMatchProto) {
        // If the start payload is missing, the receiver still gets a call, but with null.
        var data: MatchStartData? = null
        val start = proto.matchStartNotify
        if (start != null) {
            // Uses the same ×1000 Long scaling and seqid fallback as the match reply.
            data = MatchStartData(start.time.toLong() * 1000L, start.routeInfo, proto.header?.seqid ?: 0L)
        }
        logger.info("[onPMatchMatchStartNotify] startData: $data")
        logicApi.getNVNMatchProtoReceiver().onMatchStartNotify(data)
    }

    // 游戏服推送：匹配结果
    private fun handleMatchResultNotify(proto: PkxdMatch.PKXDMatchProto) {
        var data: MatchResultNotifyData? = null
        val notify = proto.matchResultNotify
        if (notify != null) {
            // notify.result is dereferenced without a null check, unlike cancel.result in
            // handleMatchCancelNotify.
            val matchResultData = notify.result.convert()
            data = MatchResultNotifyData(matchResultData, notify.notifyId, notify.routeInfo, proto.header?.seqid ?: 0L)
        }
        logger.info("[onPMatchMatchResultNotify] data: $data")
        // The receiver gets the notifyId and routeInfo that sendMatchResultAck needs.
        logicApi.getNVNMatchProtoReceiver().onMatchResultNotify(data)
    }

    // 游戏服推送：匹配结果收到，客户端Ack回执
    fun sendMatchResultAck(notifyId: String, routeInfo: String): ProtoDisposable {
        logger.info("[sendPMatchMatchResultAck] notifyId: $notifyId, routeInfo: $routeInfo")
        val ack = PkxdMatch.PMatchMatchResultAck()
        ack.setNotifyId(notifyId)
        ack.setRouteInfo(routeInfo)

        val proto = PkxdMatch.PKXDMatchProto()
        proto.matchResultAck = ack
        proto.setUri(14)
        // The reply is only logged, and a timeout is logged without retrying. The caller sees
        // nothing beyond the returned disposable.
        return instance.newQueueParameter(proto, 15) {
                    val resultCode = headerAppender.getResultCode(it.header)
                    logger.info("[sendPMatchMatchResultAck] result: $resultCode")
                }.setErrorCallback {
                    if (it is ProtoTimeoutError) {
                        logger.info("[sendPMatchMatchResultAck] timeout")
                    }
                }.enqueue()
    }


    // 匹配取消请求
    fun sendMatchCancelRequest(routeInfo: String) {
        logger.info("[sendPMatchCancelReq] routeInfo: $routeInfo")

        val req = PkxdMatch.PMatchCancelReq()
        req.setRouteInfo(routeInfo)

        val proto = PkxdMatch.PKXDMatchProto()
        proto.matchCancelReq = req
        proto.setUri(16)
        // Uses enqueue directly with no error callback and no return value, so a timeout or
        // failure is silent to the caller.
        instance.enqueue(proto, 20) {
            val resultCode = headerAppender.getResultCode(it.header)
            logger.info("[sendPMatchCancelReq] result: $resultCode")
        }
    }


    // 游戏服推送：匹配取消通知
    private fun handleMatchCancelNotify(proto: PkxdMatch.PKXDMatchProto) {
        var data: MatchCancelNotifyData? = null
        val cancel = proto.matchCancelNotify
        if (cancel != null) {
            // If the payload has no result, the code falls back to -1 so the receiver can tell it
            // apart from a real code.
            data = MatchCancelNotifyData(cancel.result?.code ?: -1L, cancel.notifyId, cancel.routeInfo, proto.header?.seqid ?: 0L)
        }
        logger.info("[onPMatchCancelNotify] data: $data")
        logicApi.getNVNMatchProtoReceiver().onMatchCancelNotify(data)
    }

    // 游戏服推送：匹配取消收到，客户端Ack回执
    fun sendMatchCancelAck(notifyId: String, routeInfo: String): ProtoDisposable {
        logger.info("[sendPMatchCancelAck] notifyId: $notifyId, routeInfo: $routeInfo")

        val proto = PkxdMatch.PKXDMatchProto()
        // The ack object is assigned before its setters run, so the fields are written on the
        // object the envelope holds.
        proto.matchCancelAck = PkxdMatch.PMatchCancelAck()
        proto.matchCancelAck.setNotifyId(notifyId)
        proto.matchCancelAck.setRouteInfo(routeInfo)
        proto.setUri(19)
        return instance.newQueueParameter(proto, 20) {
                    val resultCode = headerAppender.getResultCode(it.header)
                    logger.info("[sendPMatchCancelAck] result: $resultCode")
                }.setErrorCallback {
                    if (it is ProtoTimeoutError) {
                        logger.info("[sendPMatchCancelAck] timeout")
                    }
                }.enqueue()
    }


    // 匹配心跳请求
    fun sendMatchHeartbeatRequest(routeInfo: String): ProtoDisposable {
        logger.info("[sendPMatchHeartbeatReq] routeInfo: $routeInfo")

        val proto = PkxdMatch.PKXDMatchProto()
        proto.heartbeatReq = PkxdMatch.PMatchHeartbeatReq()
        proto.heartbeatReq.setRouteInfo(routeInfo)
        proto.setUri(21)
        // No error callback is set, so the returned disposable is the only handle. Repeating the
        // heartbeat is left to the caller.
        return instance.enqueue(proto, 22) {
            val resultCode = headerAppender.getResultCode(it.header)
            logger.info("[sendPMatchHeartbeatReq] result: $resultCode")
        }

    }

}
