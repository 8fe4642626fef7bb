/*
 * Builds and sends PK-game protocol requests (user matching, match cancel, match heartbeat,
 * confirm, IM PK invite, accept and cancel) inside one envelope message whose uri names the inner
 * request, and turns server-pushed envelopes into calls on a match delegate and an IM-PK delegate.
 * All sends go through the lazily built singleton `instance`: each send method fills an inner
 * request, sets the request uri, and enqueues with the uri of the expected response. Response
 * handlers read the result code from the envelope header through `headerAppender` and hand plain
 * values to the optional receiver. Incoming notifications reach `onNotificationData` and are
 * routed by uri in `dispatchNotification`.
 */
package com.duowan.makefriends.game.dispather

import android.text.TextUtils

import com.duowan.makefriends.common.protocol.nano.XhCommon
import com.duowan.makefriends.common.protocol.nano.XhPkgame.PPkGameComfirmReq
import com.duowan.makefriends.common.protocol.nano.XhPkgame.PPkGameImPkAcceptReq
import com.duowan.makefriends.common.protocol.nano.XhPkgame.PPkGameImPkAcceptRes
import com.duowan.makefriends.common.protocol.nano.XhPkgame.PPkGameImPkCancelReq
import com.duowan.makefriends.common.protocol.nano.XhPkgame.PPkGameImPkReq
import com.duowan.makefriends.common.protocol.nano.XhPkgame.PPkGameImPkRes
import com.duowan.makefriends.common.protocol.nano.XhPkgame.PPkGameUserMatchCancelReq
import com.duowan.makefriends.common.protocol.nano.XhPkgame.PPkGameUserMatchHeartbeatReq
import com.duowan.makefriends.common.protocol.nano.XhPkgame.PPkGameUserMatchReq
import com.duowan.makefriends.common.protocol.nano.XhPkgame.XHPkGameProto
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.game.gamelogic.data.PGameJoinResource
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.game.gamelogic.logic.IPKGameIMPKProtoDelegate
import com.duowan.makefriends.game.gamelogic.logic.IPKGameMatchProtoDelegate
import com.duowan.makefriends.game.gamelogic.protodata.PGameIMPKAcceptNotify
import com.duowan.makefriends.game.gamelogic.protodata.PGameIMPKAcceptReq
import com.duowan.makefriends.game.gamelogic.protodata.PGameIMPKReq
import com.duowan.makefriends.game.gamelogic.protodata.PGameMatchNotify
import com.duowan.makefriends.game.gamelogic.protodata.PGameMatchReqInfo
import com.duowan.makefriends.game.gamelogic.protodata.PGameMatchResInfo
import com.duowan.makefriends.game.gamelogic.protodata.PGameMatchTeamInfo
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi
import com.duowan.makefriends.sdkp.svc.SvcApp

import net.lannovo.ProtoDisposable
import net.lannovo.LannoVoBuilder
import net.lannovo.ProtoReceiver
import net.lannovo.ProtoTimeoutError
import net.lannovo.annotation.LannoVoClass

/**
 * The context literal reads the sequence id from the envelope header, and that header is filled in
 * `applyHeader`; its `Long` type matches the second type argument of `BaseLannoVo`.
 */
@LannoVoClass(
        protoContextLiteral = "header.getSeqid()"
)
/**
 * The class is abstract, so it is not constructed directly: `LannoVoBuilder` produces the object
 * that `instance` exposes, and the send methods call back into that singleton.
 */
abstract class XHPKGameLannoVo : BaseLannoVo<XHPkGameProto, Long>() {
    private val logger = SLoggerFactory.getLogger("XHPKGameLannoVo")
    /**
     * All three collaborators are resolved once, in `init`, and are never reassigned afterwards.
     */
    private val headerAppender: IProtoHeaderAppender
    /**
     * Both delegates come from the same `IPKGameLogicApi` implementation and receive only
     * notifications, never responses to sends.
     */
    private val matchDelegate: IPKGameMatchProtoDelegate
    private val imPkDelegate: IPKGameIMPKProtoDelegate
    companion object {
        @JvmStatic
        val instance: XHPKGameLannoVo by lazy {
            // The builder gets this class and the shared `BaseLannoVo.sender`; its result is cast,
            // so the first access to `instance` creates the object and runs `init`.
            LannoVoBuilder.newBuilder(XHPKGameLannoVo::class.java, BaseLannoVo.sender).build() as XHPKGameLannoVo
        }

    }
    /**
     * `init` runs when `instance` is first built, so `Transfer` must already provide
     * `IProtoHeaderAppender` and `IPKGameLogicApi` at that point.
     */
    init {
        this.headerAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)
        this.matchDelegate = (Transfer.getImpl(IPKGameLogicApi::class.java) as IPKGameLogicApi).matchProtoDelegate
        this.imPkDelegate = (Transfer.getImpl(IPKGameLogicApi::class.java) as IPKGameLogicApi).getIMPKProtoDelegate()
    }
    /**
     * Every pushed envelope goes straight to the uri routing below.
     */
    override fun onNotificationData(proto: XHPkGameProto) {
        dispatchNotification(proto)
    }

    /**
     * Each proto handed to this hook gets a fresh header, replacing whatever header it carried.
     */
    override fun onProtoPreProcess(proto: XHPkGameProto) {
        applyHeader(proto)
    }

    /**
     * Identifies this channel by the PK game app id from `SvcApp`.
     */
    override fun getOwnAppId(): Int {
        return SvcApp.PKGameAppId.getAppid()
    }
    /**
     * A new `WerwolfPHeader` is created on every call, and the appender fills it using the shared
     * `instance`, not `this`.
     */
    protected fun applyHeader(proto: XHPkGameProto) {
        proto.header = XhCommon.WerwolfPHeader()
        headerAppender.applyWerewolfHeader(proto.header, instance as BaseLannoVo<*, *>)
    }
    /**
     * Routing table: 28032 goes to the user match notify, 28019 to confirm, 28016 to IM PK cancel
     * and 28010 to IM PK accept; any other uri is logged and dropped.
     */
    protected fun dispatchNotification(proto: XHPkGameProto) {
        logger.info("onNotificationData proto: %d", proto.uri)
        when (proto.uri) {
            28032 -> onUserMatchNotify(proto)
            28019 -> onComfirmNotify(proto)
            28016 -> onImPkCancelNotify(proto)
            28010 -> onImPkAcceptNotify(proto)
        }
    }

    /**
     * Unlike the other sends, this one uses `newQueueParameter` so that it can attach an error
     * callback. Null strings become "", a null interests array becomes an empty one, and longitude
     * and latitude are narrowed to Float. Request uri 28030 expects response uri 28031.
     */
    public fun sendUserMatchReq(reqInfo: PGameMatchReqInfo, receiver: ProtoReceiver<Pair<Int, PGameMatchResInfo>>?): ProtoDisposable {
        logger.info("[sendPPkGameUserMatchReq] reqInfo: $reqInfo")
        val req = PPkGameUserMatchReq().also {
            it.setSex(reqInfo.sex)
            it.setAge(reqInfo.age)
            it.setLongitude(reqInfo.longitude.toFloat())
            it.setLatitude(reqInfo.latitude.toFloat())
            it.setGameId(reqInfo.gameId ?: "")
            it.setNick(reqInfo.nick ?: "")
            it.setAvatarUrl(reqInfo.avatarUrl ?: "")
            it.interests = reqInfo.interests ?: arrayOf<String>()
            it.setMatchGameMode(reqInfo.matchGameMode)
            it.setPraisedCount(reqInfo.praisedCount)
            it.setGameGrade(reqInfo.gameGrade)
            it.setOpt(reqInfo.opt ?: "")
            it.setWinPoint(reqInfo.winPoint)
            it.setClientRandom(reqInfo.clientRandom)
        }
        val proto = XHPkGameProto().also {
            it.uri = 28030
            it.userMatchReq = req
        }
        // The receiver gets `Pair(resultCode, res)`. If the response has no `userMatchRes`, `res`
        // carries only `resultMsg` and leaves the heartbeat interval, mode and route info at their
        // defaults.
        return instance.newQueueParameter(proto, 28031) { response ->
            logger.info("[sendPPkGameUserMatchReq] res, proto: ${response.userMatchRes}")
            val result = headerAppender.getResultCode(response.header)
            val res = PGameMatchResInfo().also { resInfo ->
                resInfo.resultMsg = headerAppender.getResMsg(response.header)
                response.userMatchRes?.apply {
                    resInfo.matchHeartbeatInterval = getMatchHeartbeatInterval().toInt()
                    resInfo.matchGameMode = getMatchGameMode().toInt()
                    resInfo.routeInfo = getRouteInfo()
                }
            }
            receiver?.onProto(Pair(result, res))
        }.setErrorCallback { e ->
            if (e is ProtoTimeoutError) {
                logger.error("[sendPPkGameUserMatchReq] time out")
            }
        }.enqueue()
    }

    /**
     * Request uri 28033 expects 28034. A null `routeInfo` is sent as "".
     */
    public fun sendUserMatchCancelReq(matchGameMode: Int, routeInfo: String?, receiver: ProtoReceiver<Pair<Int, Int>>?): ProtoDisposable {
        logger.info("[sendPPkGameUserMatchCancelReq] matchGameMode: $matchGameMode, routeInfo: $routeInfo")
        val reqCancel = PPkGameUserMatchCancelReq().also {
            it.setMatchGameMode(matchGameMode)
            it.setRouteInfo(routeInfo ?: "")
        }
        val req = XHPkGameProto().also {
            it.uri = 28033
            it.userMatchCancelReq = reqCancel
        }
        return instance.enqueue(req, 28034) {
            logger.info("[sendPPkGameUserMatchCancelReq] res proto: ${it.userMatchCancelRes}")
            val result = headerAppender.getResultCode(it.header)
            // When the response has no `userMatchCancelRes`, the status defaults to 1, so the
            // receiver gets `Pair(result, 1)`.
            val res = it.userMatchCancelRes?.let {
                it.getStatus().toInt()
            } ?: 1
            receiver?.onProto(Pair(result, res))
        }
    }

    /**
     * Request uri 28035 expects 28036. The receiver's Boolean is true only when the response
     * status equals 1.
     */
    public fun sendUserMatchHeartbeatReq(matchGameMode: Int, routeInfo: String, receiver: ProtoReceiver<Pair<Int, Boolean>>?): ProtoDisposable {
        logger.info("[sendPPkGameUserMatchHeartbeatReq] matchGameMode: $matchGameMode, routeInfo: $routeInfo")
        val reqHeartbeat = PPkGameUserMatchHeartbeatReq().also {
            it.setMatchGameMode(matchGameMode)
            it.setRouteInfo(routeInfo)
        }
        val req = XHPkGameProto().also {
            it.uri = 28035
            it.userMatchHeartbeatReq = reqHeartbeat
        }
        return instance.enqueue(req, 28036) {
            logger.info("[sendPPkGameUserMatchHeartbeatReq] res proto: ${it.userMatchHeartbeatRes}")
            val result = headerAppender.getResultCode(it.header)
            // A missing heartbeat body counts as status 0, which yields false. For example, a
            // status of 2 also yields false.
            val res = it.userMatchHeartbeatRes?.getStatus()?.toInt()
                    ?: 0
            receiver?.onProto(Pair(result, res == 1))
        }
    }

    /**
     * The result code is read from the header even when the body is absent, but the delegate is
     * only called if `userMatchNotify` is present.
     */
    private fun onUserMatchNotify(proto: XHPkGameProto) {
        logger.info("[onPPkGameUserMatchNotify] proto: $proto")
        val result = headerAppender.getResultCode(proto.header)
        proto.userMatchNotify?.apply {
            val res = PGameMatchNotify().also {
                it.matchUid = getMatchUid()
                it.matchSex = getMatchSex().toInt()
                it.gameId = getGameId() ?: ""
                it.matchTips = getMatchTips() ?: ""
                it.matchGameMode = getMatchGameMode().toInt()
                it.routeInfo = getRouteInfo() ?: ""
                it.joinResource = PGameJoinResource.fromProto(joinResource)
                // A null `teamInfos` gives an empty list. A null team entry still adds a team with
                // id "" and no members, so the list size always equals the number of entries.
                it.teamInfoList = arrayListOf<PGameMatchTeamInfo>().also { infoList ->
                    teamInfos?.forEach { teamInfo ->
                        infoList.add(PGameMatchTeamInfo().also { info ->
                            info.teamId = teamInfo?.getTeamId() ?: ""
                            info.members = arrayListOf<Long>().also { members ->
                                teamInfo?.members?.forEach { uid ->
                                    members.add(uid)
                                }
                            }
                        })
                    }
                }
            }
            matchDelegate.onGameUserMatchNotify(result, res)
        }
    }

    /**
     * Request uri 28017 expects 28018. `winUId` is sent as the target uid, and the receiver gets
     * `Pair(result, timeout)`, with the timeout falling back to 0L when `comfirmRes` is missing.
     */
    public fun sendConfirmReq(roomId: String, gameId: String, winUId: Long, routeInfo: String, roomUids: List<Long>, receiver: ProtoReceiver<Pair<Int, Long>>?): ProtoDisposable {
        logger.info("[sendPPkGameConfirmReq] roomId: $roomId, gameId: $gameId, targetUid: $winUId, routeInfo: $routeInfo, roomUids: $roomUids")
        val reqConfirm = PPkGameComfirmReq().also {
            it.setRoomId(roomId)
            it.setGameId(gameId)
            it.setTargetUid(winUId)
            it.setRouteInfo(routeInfo)
            // The uids are copied in list order into a fixed-size array. For example, `[5, 7]`
            // becomes a `LongArray` of size 2 holding 5 and 7.
            it.roomUids = LongArray(roomUids.size)
            roomUids.forEachIndexed { index, uid ->
                it.roomUids[index] = uid
            }
        }
        val req = XHPkGameProto().also {
            it.uri = 28017
            it.comfirmReq = reqConfirm
        }
        return instance.enqueue(req, 28018) {
            val result = headerAppender.getResultCode(it.header)
            val timeout = it.comfirmRes?.getTimeout() ?: 0L
            logger.info("[sendPPkGameConfirmReq] res esult: $result, timeout: $timeout")
            receiver?.onProto(Pair(result, timeout))
        }
    }

    /**
     * The proto parameter is nullable here, and nothing happens when it or `comfirmNotify` is
     * null. The confirm result is passed through unconverted, and a null uid array becomes an
     * empty list.
     */
    private fun onComfirmNotify(proto: XHPkGameProto?) {
        logger.info("[onPPkGameComfirmNotify] proto: $proto")
        proto?.apply {
            comfirmNotify?.let {
                val uids = arrayListOf<Long>()
                it.uids?.forEach { uid -> uids.add(uid) }
                matchDelegate.onGameUserMatchConfirmNotify(it.getConfirmResult(), uids)
            }
        }
    }

    /**
     * Request uri 28012 expects 28013. The receiver gets only the header result code, because the
     * response body is not read.
     */
    public fun sendImPkCancelReq(pkId: String, targetUid: Long, receiver: ProtoReceiver<Int>?): ProtoDisposable {
        logger.info("[sendPPkGameImPkCancelReq] pkId: $pkId, targetUid: $targetUid")
        val cancelReq = PPkGameImPkCancelReq().also {
            it.setPkId(if (TextUtils.isEmpty(pkId)) "" else pkId)
            it.setTargetUid(targetUid)
        }
        val req = XHPkGameProto().also {
            it.imPkCancelReq = cancelReq
            it.uri = 28012
        }
        return instance.enqueue(req, 28013) {
            val result = headerAppender.getResultCode(it.header)
            logger.info("[sendPPkGameImPkCancelReq] res, result: $result")
            receiver?.onProto(result)
        }
    }

    /**
     * Request uri 28006 expects 28007. The raw `PPkGameImPkRes` is handed on together with the
     * result code and message, and when the response lacks `imPkRes` the receiver is not called at
     * all.
     */
    public fun sendImPkReq(imPKReq: PGameIMPKReq, receiver: ProtoReceiver<Triple<Int, String, PPkGameImPkRes>>?): ProtoDisposable {
        logger.info("[sendPPkGameImPkReq] imPKReq: $imPKReq")
        val req = PPkGameImPkReq().also {
            it.setTargetUid(imPKReq.targetUid)
            it.setGameId(imPKReq.gameId ?: "")
            it.setNickName(imPKReq.nickName ?: "")
            it.setPortrait(imPKReq.portrait ?: "")
            it.setImPkFromType(imPKReq.imPKFromType)
        }
        val pkg = XHPkGameProto().also {
            it.imPkReq = req
            it.uri = 28006
        }
        return instance.enqueue(pkg, 28007) {
            logger.info("[sendPPkGameImPkReq] res, proto: ${it.imPkRes}")
            val result = headerAppender.getResultCode(it.header)
            val resultMsg = headerAppender.getResMsg(it.header)
            val res = it.imPkRes
            if (res != null) {
                receiver?.onProto(Triple(result, resultMsg, res))
            }
        }
    }

    /**
     * Request uri 28008 expects 28009. Null strings are sent as "", and as with the IM PK request,
     * the receiver is skipped when `imPkAcceptRes` is missing.
     */
    public fun sendImPkAcceptReq(acceptReq: PGameIMPKAcceptReq, receiver: ProtoReceiver<Pair<Int, PPkGameImPkAcceptRes>>?): ProtoDisposable {
        logger.info("[sendPPkGameImPkAcceptReq] req: $acceptReq")
        val reqAccept = PPkGameImPkAcceptReq().also {
            it.setPkId(acceptReq.pkId ?: "")
            it.setAccept(acceptReq.isAccept)
            it.setGameId(acceptReq.gameId ?: "")
            it.setRouteInfo(acceptReq.routeInfo ?: "")
            it.setHasInvitedGame(acceptReq.hasInvitedGame)
        }
        val req = XHPkGameProto().also {
            it.imPkAcceptReq = reqAccept
            it.uri = 28008
        }
        return instance.enqueue(req, 28009) {
            logger.info("[sendPPkGameImPkAcceptReq] res, proto: ${it.imPkAcceptRes}")
            val result = headerAppender.getResultCode(it.header)
            val res = it.imPkAcceptRes
            if (res != null) {
                receiver?.onProto(Pair(result, res))
            }
        }
    }

    /**
     * The whole notify body is converted by `PGameIMPKAcceptNotify.fromProto`, and nothing is
     * forwarded when it is null. This handler logs at debug level, unlike the others.
     */
    private fun onImPkAcceptNotify(proto: XHPkGameProto) {
        logger.debug("[onPPkGameImPkAcceptNotify] proto: $proto")
        proto.imPkAcceptNotify?.let {
            imPkDelegate.onIMPKAcceptNotify(PGameIMPKAcceptNotify.fromProto(it))
        }
    }

    /**
     * Only the pk id of the cancel notify is forwarded, and nothing is forwarded when the notify
     * body is null.
     */
    private fun onImPkCancelNotify(proto: XHPkGameProto) {
        logger.info("[onPPkGameImPkCancelNotify] proto: $proto")
        proto.imPkCancelNotify?.let {
            imPkDelegate.onIMPKCancelNotify(it.getPkId())
        }
    }

}
