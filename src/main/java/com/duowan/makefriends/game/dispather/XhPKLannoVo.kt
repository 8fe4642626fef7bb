/*
 * Turns PK game protocol traffic into calls on the game's logic objects: it sends requests and
 * reads their result codes, and it converts pushed notifications into plain beans. Outgoing
 * messages get a fresh header in appendHeader, carrying the pkId of the NVN game if one is playing
 * and otherwise the PK game's pkId. Incoming notifications go from onNotificationData to
 * dispatchProto, which picks a handler by uri. Each handler forwards its bean only when the
 * message's pkId equals the PK game's current pkId. The seqId field is shared between
 * sendPKJoinReq, which resets it, and onPKCallNotify, which uses it to drop stale call
 * notifications.
 */
package com.duowan.makefriends.game.dispather

import com.duowan.makefriends.common.protocol.nano.XhCommon
import com.duowan.makefriends.common.protocol.nano.XhPk
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.game.bean.PKCallNotify
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.game.gamecore.api.IGameExceptionProtoDelegate
import com.duowan.makefriends.game.gamecore.api.IGamePlayProtoDelegate
import com.duowan.makefriends.game.gamelogic.protodata.PGameFinishNotify
import com.duowan.makefriends.game.gamelogic.protodata.PGameForceExitNotify
import com.duowan.makefriends.game.gamelogic.protodata.PGameInfoResInfo
import com.duowan.makefriends.game.gamelogic.protodata.PGameJoinReqInfo
import com.duowan.makefriends.game.gamelogic.protodata.PGameJoinResInfo
import com.duowan.makefriends.game.gamelogic.protodata.PGameLoadFailNotify
import com.duowan.makefriends.game.gamelogic.protodata.PGamePlayerInfo
import com.duowan.makefriends.game.gamelogic.protodata.PGamePlayerStatus
import com.duowan.makefriends.game.gamelogic.protodata.PGamePlayerStatusNotify
import com.duowan.makefriends.game.gamelogic.protodata.PGameResultInfo
import com.duowan.makefriends.game.gamelogic.protodata.PGameResultReportReqInfo
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameCallApi
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi
import com.duowan.makefriends.game.nvngame.game.api.INVNGameLogicApi
import com.duowan.makefriends.game.statics.PKGameStatics
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.ProtoDisposable
import net.lannovo.LannoVoBuilder
import net.lannovo.ProtoTimeoutError
import net.lannovo.annotation.LannoVoClass

@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class XhPKLannoVo : BaseLannoVo<XhPk.PKGameProto, Any>() {

    override fun getOwnAppId(): Int = SvcApp.PKAppId.getAppid()

    companion object {

        // The abstract class is turned into a working object by LannoVoBuilder using the shared
        // BaseLannoVo.sender, and it is built only on first access. Every send method enqueues
        // through this instance rather than through this.
        private val instanceLazy = lazy { LannoVoBuilder.newBuilder(XhPKLannoVo::class.java, BaseLannoVo.sender).build() as XhPKLannoVo }

        // JvmStatic gives Java callers a static getter for the same lazily built object.
        @JvmStatic
        val instance:XhPKLannoVo get() = instanceLazy.value
    }


    /**
     * Highest call-notify seq accepted so far; 0 means none yet, so the first notification always
     * passes the staleness check.
     */
    private var seqId: Long = 0
    /**
     * Used in both directions: it stamps outgoing headers in appendHeader and reads the result
     * code from every response and call notification.
     */
    private val headerAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)
    private val logger = SLoggerFactory.getLogger("XhPKLannoVo")

    /**
     * Resolved once when the object is built; getExceptionProtoDelegate and the heartbeat response
     * hand out this cached reference.
     */
    private val exceptionProtoDelegate = Transfer.getImpl(IPKGameLogicApi::class.java).exceptionProtoDelegate

    private val playProtoDelegate = Transfer.getImpl(IPKGameLogicApi::class.java).playProtoDelegate

    private val callApi = Transfer.getImpl(IPKGameCallApi::class.java)

    /**
     * The cast needs a non-null proto; the message then goes to dispatchProto, which subclasses
     * may override.
     */
    override fun onNotificationData(data: XhPk.PKGameProto?) {
        dispatchProto(data as XhPk.PKGameProto)
    }

    /**
     * Any header already on the proto is replaced, because appendHeader always assigns a new one.
     */
    override fun onProtoPreProcess(data: XhPk.PKGameProto?) {
        appendHeader(data as XhPk.PKGameProto)
    }

    /**
     * Logs first, then returns quietly if the proto or its load-fail body is absent. Only the
     * exception delegate hears about a load failure, and only for the current pkId.
     */
    private fun onPKGameLoadFailNotify(proto: XhPk.PKGameProto?) {
        logger.info("[onPKGameLoadFailNotify] proto: " + proto)
        proto ?: return
        val body = proto.gameLoadFailNotify ?: return
        val notify = PGameLoadFailNotify()
        notify.uid = body.getUid()
        notify.gameId = body.getGameId()


        getExceptionProtoDelegate(body.getPkId())?.onGameLoadFailNotify(notify)
    }

    /**
     * The same notify object goes to both the play delegate and the exception delegate, so a
     * change made by one is visible to the other. The uid falls back to 0 when the body carries no
     * player.
     */
    private fun onPKPlayerStatusNotify(proto: XhPk.PKGameProto) {
        logger.info("[onPKPlayerStatusNotify] proto: " + proto)

        val body = proto.playerStatusNotify ?: return
        val notify = PGamePlayerStatusNotify()
        notify.player = PGamePlayerInfo.fromProto(body.player)
        notify.status = PGamePlayerStatus()
        notify.status.uid = if (body.player != null) body.player.getUid() else 0L
        notify.status.playerStatus = body.playerStatus
        notify.status.leaveCode = body.getLeaveCode()
        notify.status.pkId = body.getPkId()

        getPlayProtoDelegate(body.getPkId())?.onGamePlayerStatusNotify(notify)
        getExceptionProtoDelegate(body.getPkId())?.onGamePlayerStatusNotify(notify)
    }

    private fun onPKGameFinishNotify(proto: XhPk.PKGameProto) {
        logger.info("[onPKGameFinishNotify] proto: " + proto)

        val body = proto.gameFinishNotify ?: return
        val notify = PGameFinishNotify()
        notify.gameResult = PGameResultInfo.fromProto(body.report)
        notify.gameId = body.getGameId()
        notify.gameMode = body.getGameMode()
        // Set to 1 on this path; the forced-exit path builds its finish notify without setting
        // resultType.
        notify.resultType = 1

        getPlayProtoDelegate(body.getPkId())?.onGameFinishNotify(notify)
    }

    /**
     * The force-exit bean is built in full, but only the finish notify derived from it is passed
     * on. The player ids are copied into a new list, and a missing list leaves it empty.
     */
    private fun onPKForceExitNotify(proto: XhPk.PKGameProto) {
        logger.info("[onPKForceExitNotify] proto: " + proto)

        val body = proto.forceExitNotify ?: return
        val notify = PGameForceExitNotify()
        notify.pkId = body.pkId
        notify.uidList = ArrayList()
        if (body.playerIds != null) {
            for (uid in body.playerIds) {
                notify.uidList.add(uid)
            }
        }
        notify.gameId = body.gameId.toString()
        notify.gameResult = PGameResultInfo.fromProto(body.result)

        // The forced exit ends the game with the result it carries, so it takes the finish path.
        // resultType stays 0, as for a result the exception checker finds: no win task counts it.
        val finishNotify = PGameFinishNotify()
        finishNotify.gameResult = notify.gameResult
        finishNotify.gameId = notify.gameId
        // Falls back to 0 when the forced exit carries no result.
        finishNotify.gameMode = notify.gameResult?.gameMode ?: 0
        getPlayProtoDelegate(notify.pkId)?.onGameFinishNotify(finishNotify)
    }

    /**
     * The request uri and the expected response uri are passed as a pair to enqueue. The callback
     * always receives a PGameInfoResInfo: if the response has no body, its fields keep their
     * defaults.
     */
    fun sendPKGetGameInfoReq(callback: ((Int, PGameInfoResInfo) -> Unit)?): ProtoDisposable {
        logger.info("[sendPKGetGameInfoReq]")
        val body = XhPk.PKGetGameInfoReq()

        val proto = XhPk.PKGameProto()
        proto.getGameInfoReq = body
        proto.uri = 72011

        return instance.enqueue(proto, 72012) {
            val result = headerAppender.getResultCode(it.header)
            logger.info("[sendPKGetGameInfoReq] result: " + result)

            val resInfo = PGameInfoResInfo()
            val getGameInfoRes = it.getGameInfoRes
            getGameInfoRes?.let {
                resInfo.pkId = getGameInfoRes.getPkId()

                val pkPlayerList = getGameInfoRes.players
                // A null player list becomes an empty list, so callers never have to null-check
                // playerList.
                resInfo.playerList = pkPlayerList?.map { PGamePlayerInfo.fromProto(it) } ?: ArrayList()

                resInfo.gameStatus = getGameInfoRes.getState()
                resInfo.gameResult = PGameResultInfo.fromProto(getGameInfoRes.gameResult)
                resInfo.isCallConnected = getGameInfoRes.isCallConnected()
                resInfo.gameId = getGameInfoRes.getGameId()
                resInfo.gameMode = getGameInfoRes.getGameMode()
            }
            callback?.invoke(result, resInfo)
        }
    }

    /**
     * seqId is reset first, so a call notification from this new game is not dropped for having a
     * lower seq than the last one seen in an earlier game. newQueueParameter is used here instead
     * of enqueue so that an error callback can be attached before queuing.
     */
    fun sendPKJoinReq(reqInfo: PGameJoinReqInfo, callback: ((Int, PGameJoinResInfo?, Boolean) -> Unit)?): ProtoDisposable {
        logger.info("[sendPKJoinReq] reqInfo: " + reqInfo)
        resetSeqId()
        val body = XhPk.PKJoinReq()
        PGameJoinReqInfo.fillProto(reqInfo, body)

        val proto = XhPk.PKGameProto()
        proto.uri = 72001
        proto.joinReq = body

        return instance.newQueueParameter(proto, 72002) {
            logger.info("[sendPKJoinReq] res, proto: $it")
            val result = headerAppender.getResultCode(it.header)
            val resInfo = PGameJoinResInfo()
            val res = it.joinRes
            res?.let {
                resInfo.seat = res.getSeat()
                resInfo.isJoin = res.isSuccess()
                resInfo.pkId = res.getPkId()
                resInfo.gameHeartbeatInterval = res.getGameHeartbeatInterval()
                resInfo.callWaitTimeout = res.getCallWaitTimeout()
                resInfo.isAlreadyInGame = res.isAlreadyInGame()
                resInfo.callMaxFailTimes = res.getCallMaxFailTimes()
                resInfo.playerWaitTimeout = res.getPlayerWaitTimeout()
                resInfo.nativeGameHeartbeatInterval = res.getNativeGameHeartbeatInterval()
                resInfo.gameLoadTimeout = res.getGameLoadTimeout()
            }
            // The third argument is false on any response, including one with a failing result
            // code or an empty body.
            callback?.invoke(result, resInfo, false)
        }.setErrorCallback {
            // Only a timeout reaches the caller, as (-1, null, true); other errors do not invoke
            // the callback.
            if (it is ProtoTimeoutError) {
                callback?.invoke(-1, null, true)
            }
        }.enqueue()
    }

    /**
     * Fire-and-report: the response is only logged, and no delegate is told.
     */
    fun sendPKGameLoadFailReq(): ProtoDisposable {
        logger.info("[sendPKGameLoadFailReq]")

        val body = XhPk.PKGameLoadFailReq()

        val proto = XhPk.PKGameProto()
        proto.uri = 72067
        proto.gameLoadFailReq = body

        return instance.enqueue(proto, 72068) {
            val result = headerAppender.getResultCode(it.header)

            logger.info("[sendPKGameLoadFailReq] res, result: " + result)
        }
    }

    /**
     * Unlike the notification handlers, the heartbeat result goes to the cached exception delegate
     * with no pkId check.
     */
    fun sendPKHeartbeatReq(): ProtoDisposable {
        logger.info("[sendPKHeartbeatReq]")

        val body = XhPk.PKHeartbeatReq()

        val proto = XhPk.PKGameProto()
        proto.uri = 72005
        proto.heartbeatReq = body

        return instance.enqueue(proto, 72006) {
            logger.info("[sendPKHeartbeatReq] res, proto: $it")
            val result = headerAppender.getResultCode(it.header)

            exceptionProtoDelegate.onGameHeartbeatRes(result)
        }
    }

    fun sendPKResultReportReq(reqInfo: PGameResultReportReqInfo): ProtoDisposable {
        logger.info("[sendPKResultReportReq] reqInfo: " + reqInfo)

        // The key must match the one used in finishReport below, or the report cannot be closed.
        // For example, gameId 7 opens and closes "game_report/7".
        PKGameStatics.getInstance().getTechReport().beginReport("game_report/${reqInfo.gameId}")

        val body = XhPk.PKResultReportReq()
        PGameResultReportReqInfo.fillProto(reqInfo, body)

        val proto = XhPk.PKGameProto()
        proto.uri = 72009
        proto.resultReportReq = body

        return instance.enqueue(proto, 72010) {
            logger.info("[sendPKResultReportReq] proto: " + it)

            val gameLogicApi = Transfer.getImpl(IPKGameLogicApi::class.java)
            gameLogicApi.gameDataProvider

            // A result code of 0 closes the report with 0; any other code closes it with -1.
            if (headerAppender.getResultCode(it.header) == 0) {
                PKGameStatics.getInstance().getTechReport().finishReport("game_report/${reqInfo.gameId}", 0)
            } else {
                PKGameStatics.getInstance().getTechReport().finishReport("game_report/${reqInfo.gameId}", -1)
            }

        }
    }


    /**
     * Returns nothing, so this call cannot be cancelled by the caller the way the other requests
     * can.
     */
    fun sendPKCallReq(action: Int) {
        logger.info("[sendPKCallReq] action:%d", action)
        val body = XhPk.PKCallReq()
        body.action = action

        val proto = XhPk.PKGameProto()
        proto.uri = 72003
        proto.callReq = body

        instance.enqueue(proto, 72004){
            val result = headerAppender.getResultCode(it.header)
            logger.info("[onPKCallRes] result: %d" , result)

            // If the response has no callRes, seat and effectSeat stay 0, and the result is still
            // forwarded to callApi so it is not left waiting.
            var seat = 0
            var effectSeat = 0
            if (it.callRes != null) {
                seat = it.callRes.getSeat()
                effectSeat = it.callRes.getEffectSeat()
            } else {
                logger.error("[onPKCallRes] null proto")
            }
            callApi.onPKCallRes(result, seat, effectSeat)
        }
    }

    private fun onPKCallNotify(proto: XhPk.PKGameProto?) {
        // The result code is only logged; a notification is processed whatever the code is.
        val result = headerAppender.getResultCode(proto?.header)
        logger.info("[onPKCallNotify] result: %d" , result)

        if (proto?.callNotify != null) {

            val notify = PKCallNotify()
            notify.action = proto.callNotify.action
            notify.id = proto.callNotify.getCallId()
            notify.fromUid = proto.callNotify.getFromUid()
            notify.toUid = proto.callNotify.getToUid()
            notify.opUid = proto.callNotify.getOpUid()
            notify.seq = proto.callNotify.getSeq()
            notify.pkId = proto.callNotify.getPkId()
            // Drop notifications older than the last one handled
            if (seqId > proto.callNotify.getSeq()) {
                logger.info("[onPKCallNotify] seqId: %d,notify.getSeq():%d" , seqId, proto.callNotify.getSeq())
                return
            }

            notify.openMicPlayers = ArrayList()
            // seqId advances before the pkId check, so a notification for another game still
            // raises the threshold for later ones.
            seqId = proto.callNotify.getSeq()

            for (uuid in proto.callNotify.openMicPlayers) {
                notify.openMicPlayers.add(uuid)
            }

            notify.versionLess32 = proto.callNotify.isVersionLess32()
            notify.teamId = proto.callNotify.getTeamId()

            logger.info("[onPKCallNotify] : %s", notify)
            // The notification is dropped if its pkId is not the current PK game's pkId.
            getCallProtoDelegate(proto.callNotify.getPkId())?.onPKCallNotify(notify)
        } else {
            logger.error("[onPKCallNotify] null proto")
        }
    }

    /**
     * Called by sendPKJoinReq; callers starting a call sequence some other way must reset it
     * themselves.
     */
    fun resetSeqId() {
        seqId = 0
    }

    // Routes notifications by their uri
    protected open fun dispatchProto(proto: XhPk.PKGameProto) {
        // A uri not listed below is ignored without logging.
        val protoType = proto.uri
        when (protoType) {
            72101 -> onPKCallNotify(proto)
            72113 -> onPKGameLoadFailNotify(proto)
            72103 -> onPKPlayerStatusNotify(proto)
            72104 -> onPKGameFinishNotify(proto)
            72105 -> onPKForceExitNotify(proto)
        }

    }

    protected open fun appendHeader(proto: XhPk.PKGameProto) {
        proto.header = XhCommon.WerwolfPHeader()

        // A playing NVN game takes priority; only when none is playing does the PK game's pkId go
        // into the header.
        if (Transfer.getImpl(INVNGameLogicApi::class.java).getNVNPlayLogic().isGamePlaying()) {
            logger.info("[onProtoPreProcess] append nvn pkid")
            proto.setPkId(Transfer.getImpl(INVNGameLogicApi::class.java).getNVNPlayLogic().getGamePKId())
        } else {
            val gameDataProvider = Transfer.getImpl(IPKGameLogicApi::class.java).gameDataProvider
            proto.setPkId(gameDataProvider.pkId)
        }

        // Header fields are filled only after pkId is set on the proto.
        headerAppender.applyWerewolfHeader(proto.header, instance)
    }

    /**
     * Matching is done against the PK game's pkId only; the NVN pkId is fetched just for the log
     * line. For example, a notification with pkId 42 gets the delegate when the PK game's pkId is
     * 42, and gets null, meaning it is dropped, when that pkId is 43.
     */
    private fun getPlayProtoDelegate(pkId: Long): IGamePlayProtoDelegate? {
        val pkGamePKId = Transfer.getImpl(IPKGameLogicApi::class.java).gameDataProvider.pkId
        val nvnPKId = Transfer.getImpl(INVNGameLogicApi::class.java).getNVNPlayLogic().getGamePKId()
        logger.info("[getPlayProtoDelegate] pkId: " + pkId + ", pkGamePKId: " + pkGamePKId + ", nvnPKId: " + nvnPKId)
        return if (pkId != pkGamePKId) {
            null
        } else {
            playProtoDelegate
        }
    }

    /**
     * Same rule as getPlayProtoDelegate, returning the cached exception delegate on a match.
     */
    private fun getExceptionProtoDelegate(pkId: Long): IGameExceptionProtoDelegate? {
        val pkGamePKId = Transfer.getImpl(IPKGameLogicApi::class.java).gameDataProvider.pkId
        val nvnPKId = Transfer.getImpl(INVNGameLogicApi::class.java).getNVNPlayLogic().getGamePKId()
        logger.info("[getExceptionProtoDelegate] pkId: " + pkId + ", pkGamePKId: " + pkGamePKId + ", nvnPKId: " + nvnPKId)
        return if (pkId != pkGamePKId) {
            null
        } else {
            exceptionProtoDelegate
        }

    }

    /**
     * Same rule again; on a match it returns callApi, which handles the call notification.
     */
    private fun getCallProtoDelegate(pkId: Long): IPKGameCallApi? {
        val pkGamePKId = Transfer.getImpl(IPKGameLogicApi::class.java).gameDataProvider.pkId
        val nvnPKId = Transfer.getImpl(INVNGameLogicApi::class.java).getNVNPlayLogic().getGamePKId()
        logger.info("[getCallProtoDelegate] pkId: " + pkId + ", pkGamePKId: " + pkGamePKId + ", nvnPKId: " + nvnPKId)
        return if (pkId != pkGamePKId) {
            null
        } else {
            callApi
        }
    }
}
