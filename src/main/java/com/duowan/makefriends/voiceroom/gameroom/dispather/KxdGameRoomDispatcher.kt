/*
 * Sends game-room challenge requests over a proto channel and routes replies and server pushes to
 * app-wide callbacks. Every outgoing GameRoomProto passes through onProtoPreProcess, which gives
 * it a fresh header before sending. Each request method sets a request uri and waits on a paired
 * response uri. It then reads the reply, often checking the result code from its header, and hands
 * it to dispatchers or implementations looked up through Transfer. Server pushes arrive through
 * onNotificationData and are switched on uri, while result reports keep one pending request in
 * pendingDisposable so a newer report or cancelReport disposes the older one.
 */
package com.duowan.makefriends.voiceroom.gameroom.dispather

import android.text.TextUtils
import com.duowan.makefriends.common.protocol.nano.KxdCommon
import com.duowan.makefriends.common.protocol.nano.PkxdGameRoom
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.common.provider.voiceroom.callback.RoomCallbacks
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.sdkp.svc.SvcApp
import com.duowan.makefriends.voiceroom.gameroom.api.IChallengeTemplateRoomGameApi
import com.duowan.makefriends.voiceroom.gameroom.api.IRoomGameResult
import com.duowan.makefriends.voiceroom.gameroom.callback.GameRoomCallbacks
import com.duowan.makefriends.voiceroom.gameroom.callback.RoomGameCallback
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import net.lannovo.ProtoDisposable
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

@LannoVoClass(protoContextLiteral = "header.getSeqid()", uriLiteral = "getUri()")
abstract class KxdGameRoomDispatcher : BaseLannoVo<Any?, Any?>() {

    private val logger = SLoggerFactory.getLogger("KxdGameRoomDispatcher")

    /**
     * Exposes the same logger that this class writes its request and reply traces to.
     */
    fun getLogger() = logger

    /**
     * Replaces any header already on the proto with a new KXDPHeader, then lets the header
     * appender fill it; open so a subclass can change how headers are built.
     */
    protected open fun applyHeader(proto: PkxdGameRoom.GameRoomProto) {
        proto.header = KxdCommon.KXDPHeader()
        // Passes the shared INSTANCE rather than this, so the first call here also triggers the
        // lazy build of INSTANCE.
        Transfer.getImpl(IProtoHeaderAppender::class.java).applyKXDPHeader(proto.header, INSTANCE)
    }

    override fun onProtoPreProcess(data: Any?) {
        // Unchecked cast: anything that is not a GameRoomProto throws ClassCastException before
        // any header is applied.
        applyHeader(data as PkxdGameRoom.GameRoomProto)
    }


    protected open fun dispatchNotification(proto: PkxdGameRoom.GameRoomProto) {
        // Handles push uris 16, 26 and 25; any other uri is dropped without logging.
        when (proto.uri) {
            16 -> {
                logger.info("kUriGameRoomStartChallengeNotify ")
                // Only this branch skips a null payload; the 26 and 25 branches forward their
                // fields as they are.
                proto.startChallengeNotify?.let {
                    Transfer.getDispatcher(GameRoomCallbacks.RoomGameProtoRes::class.java).onGameStatedNotify(it)
                }
            }
            26 -> {
                logger.info("kUriGameRoomChallengePrizePoolChangeNotify ")
                Transfer.getDispatcher(GameRoomCallbacks.RoomGameProtoRes::class.java).onPrizePool(proto.challengePrizePoolChangeNotify)
            }

            25 -> {
                logger.info("kUriGameRoomChallengeAllGameResultNotify ")
                Transfer.getDispatcher(GameRoomCallbacks.RoomRankNotify::class.java).onGameRankNotify(proto.challengeAllGameResultNotify)
                // The rank push goes to both the dispatcher listeners and the IRoomGameResult
                // implementation, in that order.
                Transfer.getImpl(IRoomGameResult::class.java).onGameRankNotify(proto.challengeAllGameResultNotify)

            }

            else -> {

            }
        }
    }

    override fun onNotificationData(data: Any?) {
        dispatchNotification(data as PkxdGameRoom.GameRoomProto)
    }

    override fun getOwnAppId(): Int {
        // Identifies this channel by the game-room app id from SvcApp.
        return SvcApp.KxdGameRoomAppId.getAppid()
    }

    /**
     * Request uri 10, reply uri 11; the config reaches listeners whenever the reply carries
     * getChallengeConfigRes, and the header result code is not checked.
     */
    fun requestChallengeConfig() {
        logger.info("sendGetChallengeConfigReq ")
        enqueue(PkxdGameRoom.GameRoomProto().apply {
            getChallengeConfigReq = PkxdGameRoom.GameRoomGetChallengeConfigReq()
            uri = 10
        }, 11) { proto ->
            proto.getChallengeConfigRes?.let {
                logger.info("onGameRoomGetChallengeConfigRes ")
                Transfer.getDispatcher(GameRoomCallbacks.RoomGameProtoRes::class.java).onChallengeConfigFetched(it)
            }
        }
    }

    /**
     * Sends through INSTANCE instead of this; only a result code of 0 is forwarded, pairing the
     * requested userId with the reply's status title.
     */
    fun requestChallengeStatus(userId: Long) {
        INSTANCE.enqueue(PkxdGameRoom.GameRoomProto().apply {
            getChallengeStatusReq = PkxdGameRoom.GameRoomGetChallengeStatusReq().apply {
                this.setUserId(userId)
            }
            uri = 12
        }, 13) { proto ->
            val result = Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(proto.header)
            logger.info("sendGetChallenge result:$result")
            if (result == 0) {
                Transfer.getDispatcher(RoomCallbacks.RoomGameChallengeCallback::class.java).roomGameChallengeCallback(userId, proto.getChallengeStatusRes.status.title)
            }
        }
    }

    /**
     * Sends the same uri 12 request as requestChallengeStatus, but forwards any non-null status
     * reply to onTargetRoomStatus regardless of the result code.
     */
    fun requestRoomStatus(userId: Long) {
        logger.info("sendGetChallengeRoomStatus %s", userId)
        enqueue(PkxdGameRoom.GameRoomProto().apply {
            getChallengeStatusReq = PkxdGameRoom.GameRoomGetChallengeStatusReq().apply {
                this.setUserId(userId)
            }
            uri = 12
        }, 13) { proto ->
            logger.info("sendGetChallengeRoomStatusRes game Started %s", proto.getChallengeStatusRes?.status?.isFinished)
            proto.getChallengeStatusRes?.let {
                Transfer.getDispatcher(GameRoomCallbacks.RoomGameProtoRes::class.java).onTargetRoomStatus(it)
            }
        }
    }

    /**
     * Request uri 14, reply uri 15; code 9500 opens the happy bean dialog, 0 reports a game start,
     * and any other code is only logged.
     */
    fun startRoomGame(userId: Long, gameId: String, betAmount: Long) {
        logger.info("startRoomGame roomId:%s, gameId: %s,challengeType %d", userId, gameId, betAmount)
        enqueue(PkxdGameRoom.GameRoomProto().apply {
            startChallengeReq = PkxdGameRoom.GameRoomStartChallengeReq().apply {
                this.setUserId(userId)
                this.setRoomId(gameId)
                this.setBetAmount(betAmount)
            }
            uri = 14
        }, 15) { proto ->
            logger.info("startRoomGame res %s ", proto.startChallengeRes?.status?.isFinished)
            val result = Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(proto.header)
            logger.info("GameRoomStartChallengeReq result:$result")
            if (result == 9500) {
                Transfer.getDispatcher(RoomGameCallback.ShowRoomGameHappyBeanDialogCallback::class.java).showRoomGameHappyBeanDialog()
            } else if (result == 0) {
                // The start report is skipped when there is no current room, and otherwise carries
                // that room's owner with the requested gameId.
                Transfer.getImpl(IRoomLogic::class.java).currRoomInfo()?.let {
                    GameRoomStatics.getInstance().gameRoomAndCardReport.reportStartGame2("shower_gamestart_in", it.owner, gameId)
                }
            }
        }
    }


    fun joinGame(userId: Long, challengeId: String?) {
        logger.info("joinGame roomId: %s,challengeId %s", userId, challengeId)
        // A null challengeId sends nothing; the id is used as the request's room id.
        challengeId?.let {
            enqueue(PkxdGameRoom.GameRoomProto().apply {
                playGameReq = PkxdGameRoom.GameRoomPlayGameReq().apply {
                    this.setUserId(userId)
                    this.setRoomId(it)
                }
                uri = 17
            }, 18) { proto ->
                val result = Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(proto.header)
                logger.info("joinGame result:$result")
                // Codes are checked in order: 9500 opens the happy bean dialog, 9505 calls
                // joinGameFail(1), and 0 passes the reply message on as the join ticket.
                if (result == 9500) {
                    Transfer.getDispatcher(RoomGameCallback.ShowRoomGameHappyBeanDialogCallback::class.java).showRoomGameHappyBeanDialog()
                } else if (result == 9505) {
                    Transfer.getDispatcher(GameRoomCallbacks.RoomGameNotification::class.java).joinGameFail(1)
                } else if (result == 0) {
                    Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java).onJoinTicket(proto.playGameRes?.message)
                }
                // Runs after every reply whatever its code, resetting the game panel with a score
                // of 0.
                Transfer.getDispatcher(GameRoomCallbacks.MyGameRank::class.java).refreshGamePanel(0)
            }

        }

    }

    /**
     * Note the mapping: gameId fills the request's roomId and challengeId fills its gameId; uri 21
     * out, 22 back, forwarded only on code 0.
     */
    fun getGameRoomResult(userId: Long, gameId: String, challengeId: String) {
        logger.info("getGameRoomResult roomId: %s,challengeId %s",userId,challengeId)
        enqueue(PkxdGameRoom.GameRoomProto().apply {
            getUserGameResultReq = PkxdGameRoom.GameRoomGetUserGameResultReq().apply {
                this.setRoomId(gameId)
                this.setUserId(userId)
                this.setGameId(challengeId)
            }
            uri = 21
        }, 22) {proto->
            val result = Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(proto.header)
            logger.info("getGameRoomResult result:$result")
            if (result == 0) {
                proto.getUserGameResultRes?.let {
                    Transfer.getDispatcher(GameRoomCallbacks.RoomGameProtoRes::class.java).onGameRoomResult(it)
                }
            }
        }
    }

    fun reportResult(userId: Long, gameId: String?, roomId: String?, ticket: String?) {
        logger.info("reportResult roomId: %s,challengeId: %s,ticket: %s, gameResult: %s", userId, gameId, ticket, roomId)
        // If any of gameId, roomId or ticket is null or empty, no request is sent and no failure
        // callback fires.
        if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(roomId) || TextUtils.isEmpty(ticket)) return


        logger.info("reportResult request")
        // Disposes the previous report before sending, so at most one report reply is handled at a
        // time.
        pendingDisposable?.dispose()
        // Built with newQueueParameter instead of enqueue so a timeout and an error callback can
        // be set before queuing.
        pendingDisposable = newQueueParameter(PkxdGameRoom.GameRoomProto().apply {
            reportGameResultReq = PkxdGameRoom.GameRoomReportGameResultReq().apply {
                this.setUserId(userId)
                this.setGameId(gameId)
                this.setRoomId(roomId)
                this.setResult(ticket)
            }
            uri = 19
        }, 20) { res -> val it = res as PkxdGameRoom.GameRoomProto
                    // responses for a ticket that is no longer current are ignored
                    if (ticket == Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java).getTicket()) {
                        // Any non-zero code is treated as a failed report.
                        val result = Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(it.header)
                        logger.info("reportResult res result: %s", result)
                        if (result != 0) {
                            onReportFailed()
                        } else {
                            // If reading or dispatching reportGameResultRes throws, for example
                            // when it is null, the report is treated as failed.
                            try {
                                logger.info("reportResult res type: %s, score: %s, rank: %s", it.reportGameResultRes.message, it.reportGameResultRes.gameId, it.reportGameResultRes.score)
                                // Listeners get the reply's message, gameId and score in that
                                // order, and the panel is then refreshed with the same score.
                                Transfer.getDispatcher(GameRoomCallbacks.GameResult::class.java).onGameResult(it.reportGameResultRes.message, it.reportGameResultRes.gameId, it.reportGameResultRes.score)
                                Transfer.getDispatcher(GameRoomCallbacks.MyGameRank::class.java).refreshGamePanel(it.reportGameResultRes.score)
                            } catch (e: Exception) {
                                logger.error("report result error", e)
                                onReportFailed()
                            }
                        }
                    }
                }.timeout(3000)
                .setErrorCallback {
                    onReportFailed()
                }.enqueue()
    }

    /**
     * Shows a network-error toast and still sends listeners an empty result ("", 0, 0), so they
     * get a call on failure too.
     */
    private fun onReportFailed() {
        showNetworkError()
        Transfer.getDispatcher(GameRoomCallbacks.GameResult::class.java).onGameResult("", 0, 0)
    }

    /**
     * Disposes the pending report but leaves the reference set, so a later report disposes the
     * same object again.
     */
    fun cancelReport() {
        pendingDisposable?.dispose()
    }

    companion object {

        /**
         * Built lazily on first use by LannoVoBuilder from this abstract class and the shared
         * sender, then cast back to this type.
         */
        val INSTANCE: KxdGameRoomDispatcher by lazy {
            LannoVoBuilder.newBuilder(KxdGameRoomDispatcher::class.java, BaseLannoVo.sender).build() as KxdGameRoomDispatcher
        }
    }

    /**
     * Holds only the most recent report request, replaced on each reportResult call.
     */
    private var pendingDisposable: ProtoDisposable? = null


    private fun showNetworkError() {
        // The toast tells the user that a network error means no score was recorded for this
        // round.
        ToastUtil.show6("网络异常，本次无法获得成绩")
    }

}
