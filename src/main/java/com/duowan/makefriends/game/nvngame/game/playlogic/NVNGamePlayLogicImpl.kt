/*
 * Drives one NVN game session: it moves the user into the game's voice channel, sends the join
 * request, runs a heartbeat and a game-info request, and reacts to stages reported by the game's
 * JS. All per-session data lives in playDataProvider, which is rebuilt on each accepted joinGame,
 * and this class implements the callbacks of both stage machines. Control runs joinGame →
 * joinChannel → onJoinChannelSuccess → sendJoinOrLeaveReq → onJoinGameRes (STAGE_START). A JS
 * stage of 4 reaches onGameFinish, and -2 or -1 reaches quitGame. When the play stage reaches QUIT
 * or FINISH, onPlayStageChange leaves the channel and stops the heartbeat and the game-info
 * request.
 */
package com.duowan.makefriends.game.nvngame.game.playlogic

import android.annotation.SuppressLint

import com.duowan.makefriends.common.protocol.nano.XhPkInfo
import com.duowan.makefriends.common.provider.channel.api.IChannel
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.home.api.IRoomShortcut
import com.duowan.makefriends.common.provider.im.api.IImGame
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.game.dispather.XhPKLannoVo
import com.duowan.makefriends.game.gamecore.data.GameGradeChangeInfo
import com.duowan.makefriends.game.gamecore.data.GameWinPointChangeInfo
import com.duowan.makefriends.game.gamegrade.callback.IRequestRankCallback
import com.duowan.makefriends.game.gamelogic.protodata.PGameJoinReqInfo
import com.duowan.makefriends.game.gamelogic.protodata.PGameJoinResInfo
import com.duowan.makefriends.game.gamelogic.protodata.PGameResultReportReqInfo
import com.duowan.makefriends.game.gamelogic.provider.HeartbeatController
import com.duowan.makefriends.game.nvngame.game.api.INVNGameLogicApi
import com.duowan.makefriends.game.nvngame.game.api.INVNPlayLogic
import com.duowan.makefriends.game.nvngame.game.api.INVNPlayProtoReceiver
import com.duowan.makefriends.game.nvngame.proto.data.convert
import com.duowan.makefriends.game.nvngame.result.NVNGameResult
import com.duowan.makefriends.sdkp.channel.ChannelApiCallback
import com.silencedut.taskscheduler.TaskScheduler

import net.lannovo.ProtoDisposable

class NVNGamePlayLogicImpl : IRequestRankCallback.IGradeSummaryNotify, IRequestRankCallback.IWinPointChangeNotify, INVNPlayLogic, INVNPlayProtoReceiver,
INVNPlayCallback.INVNJsStageChangeCallback, INVNPlayCallback.INVNPlayStageChangeCallback,
ChannelApiCallback.JoinChannelFail, ChannelApiCallback.JoinChannelSuccess {

    private val logger = SLoggerFactory.getLogger("NVNGamePlayLogicImpl")
    /**
     * Holds all per-session state and both stage machines; resetPlayDataProvider replaces it as a
     * whole, so nothing from an earlier session survives a new join.
     */
    private var playDataProvider = PlayDataProvider(this, this)
    /**
     * Handle of the latest game-info request; it is disposed before a new request is sent and when
     * the session ends.
     */
    private var protoDisposable: ProtoDisposable? = null
    /**
     * At most one heartbeat exists at a time, because startHeartbeat stops any previous one first.
     */
    private var heartbeatController: HeartbeatController? = null

    init {
        // Subscribes once, at construction; nothing in this class unsubscribes.
        Transfer.subscribe(this)
    }
    override fun joinGame(gameId: String, fromType: Int, matchSession: Long, sid: Long, token: ByteArray, pkIdList: ArrayList<String>) {
        logger.info("[joinGame] isFrozen: ${playDataProvider.stageMachine.isFrozen}, curStage: ${playDataProvider.stageMachine.curStage}, fromType: $fromType, matchSession: $matchSession, sid: $sid, token: $token")
        // A join is ignored while the play machine reports playing; before any join, or after
        // QUIT, FINISH or a channel failure, a fresh provider is built.
        if(!playDataProvider.stageMachine.isPlaying()) {
            resetPlayDataProvider()
            playDataProvider.apply {
                // The provider's fields hold the session data: stage holds the game id,
                // elapsedTime the channel sid, stageIndex the fromType, and timestamp (set later
                // in onJoinGameRes) the pk id.
                stage = gameId
                elapsedTime = sid
                stageIndex = fromType
                this.matchId = matchSession
                this.pkIds = pkIdList
            }
            joinChannel(sid, token)
            // STAGE_JOINING is set after joinChannel returns; the channel result arrives later
            // through onJoinChannelSuccess or onJoinChannelFail.
            playDataProvider.stageMachine.changeStage(NVNPlayConstant.STAGE_JOINING)
        }
    }

    override fun quitGame() {
        logger.info("[quitGame]")
        // The leave request goes out before the stage change; STAGE_QUIT then freezes the play
        // machine and onPlayStageChange leaves the channel. The reply also reaches onJoinGameRes,
        // which acts only on a successful join reply.
        sendJoinOrLeaveReq(false)
        playDataProvider.stageMachine.changeStage(NVNPlayConstant.STAGE_QUIT)
    }

    private fun joinChannel(sid: Long, token: ByteArray) {
        val curSid = Transfer.getImpl(IChannel::class.java).getSid()
        logger.info("[joinChannel] curSid: $curSid, sid: $sid, token: $token")
        // A different channel that is still held is left first; a current sid of 0 skips this
        // step.
        if (curSid != 0L && curSid != sid) {
            logger.info("[joinChannel] clear cur channel, maybe something wrong")
            Transfer.getImpl(IChannel::class.java).leaveChannel(curSid, curSid)
        }
        // When the user is in a voice room or an IXhRoomApi room, both rooms are left and the
        // token join is handed to TaskScheduler.a with 800 instead of running at once; otherwise
        // the join runs directly.
        if (Transfer.getImpl(IVoiceRoomProvider::class.java).isMeInVoiceRoom() || Transfer.getImpl(IXhRoomApi::class.java).isMeInRoom()) {
            Transfer.getImpl(IRoomShortcut::class.java).onLeaveRoomCuzEntryGame()
            Transfer.getImpl(IVoiceRoomProvider::class.java).leaveRoom(true)
            Transfer.getImpl(IXhRoomApi::class.java).leaveRoom(true)
            TaskScheduler.a({
                Transfer.getImpl(IChannel::class.java).joinChanelByToken(sid, token)
            }, 800)
        } else {
            Transfer.getImpl(IChannel::class.java).joinChanelByToken(sid, token)
        }
    }

    override fun onJoinChannelSuccess(context: Long, asid: Long, sid: Long, subSid: Long) {
        logger.info("[onJoinChannelSuccess] curSid: ${playDataProvider.elapsedTime} asid: $asid, sid: $sid, ssid: $subSid")
        // Channel callbacks for any sid other than the one stored by joinGame are ignored; a match
        // sends the join request and moves the stage to STAGE_JOINED.
        if (playDataProvider.elapsedTime == sid) {
            sendJoinOrLeaveReq()
            playDataProvider.stageMachine.changeStage(NVNPlayConstant.STAGE_JOINED)
        }
    }

    override fun onJoinChannelFail(context: Long, asid: Long, sid: Long, subSid: Long, errId: Int) {
        logger.info("[onJoinChannelFail] curSid: ${playDataProvider.elapsedTime}, asid: $asid, sid: $sid, ssid: $subSid, errId: $errId")
        // STAGE_QUIT_CHANNEL_FAIL neither freezes the play machine nor triggers the channel
        // cleanup; it only makes isPlaying false.
        if (playDataProvider.elapsedTime == sid) {
            playDataProvider.stageMachine.changeStage(NVNPlayConstant.STAGE_QUIT_CHANNEL_FAIL)
        }
    }

    @SuppressLint("SwitchIntDef")
    override fun onPlayStageChange(lastStage: Int, curStage: Int) {
        logger.info("[onPlayStageChange] lastStage: $lastStage, curStage: $curStage")
        // Cleanup runs only for QUIT and FINISH, and the play machine freezes on whichever comes
        // first, so cleanup runs at most once per session; the notify is dispatched for every
        // stage.
        if(curStage == NVNPlayConstant.STAGE_QUIT || curStage == NVNPlayConstant.STAGE_FINISH) {
            logger.info("[onPlayStageChange] quit channel, game sid: ${playDataProvider.elapsedTime}, curSid: ${Transfer.getImpl(IChannel::class.java).getSid()}")
            Transfer.getImpl(IChannel::class.java).leaveChannel(playDataProvider.elapsedTime, playDataProvider.elapsedTime)
            stopHeartbeat()
            protoDisposable?.dispose()
        }
        Transfer.getDispatcher(INVNPlayCallback.INVNPlayStageChangeNotify::class.java).onPlayStageChangeNotify(lastStage, curStage)
    }

    private fun sendJoinOrLeaveReq(isJoin: Boolean = true) {
        // A join carries the game id, the fromType, the match id as a string and all players from
        // the match logic; a leave carries only the game id.
        val req = if (isJoin) {
            PGameJoinReqInfo.createJoin(
                playDataProvider.stage,
                playDataProvider.stageIndex,
                false,
                playDataProvider.matchId.toString(),
                Transfer.getImpl(INVNGameLogicApi::class.java).getNVNMatchLogic().getAllPlayer())
        } else {
            PGameJoinReqInfo.createLeave(playDataProvider.stage)
        }
        XhPKLannoVo.instance.sendPKJoinReq(req) { result, resInfo, isTimeOut ->
            onJoinGameRes(result, resInfo, isTimeOut)
        }
    }

    private fun onJoinGameRes(result: Int, resInfo: PGameJoinResInfo?, isTimeOut: Boolean) {
        logger.info("[onJoinGameRes] result: $result, resInfo: $resInfo, isTimeout: $isTimeOut")
        // Any failure, timeout, null reply or leave reply is dropped, which leaves the play stage
        // at JOINED.
        if(resInfo != null && resInfo.isJoin && result == 0 && !isTimeOut) {
            playDataProvider.timestamp = resInfo.pkId
            // Called on the PlayDataProvider class itself, not on the current provider instance.
            PlayDataProvider.setMaxCount(resInfo.gameLoadTimeout)
            // The reply's interval is scaled by 1000 before use, so a value of 5 becomes 5000L.
            startHeartbeat(resInfo.gameHeartbeatInterval * 1000L)
            updateGameInfo()
            playDataProvider.stageMachine.changeStage(NVNPlayConstant.STAGE_START)
        }
    }

    private fun resetPlayDataProvider() {
        playDataProvider = PlayDataProvider(this, this)
    }

    private fun stopHeartbeat() {
        logger.info("[stopHeartbeat]")
        heartbeatController?.stop()
        heartbeatController = null
    }

    private fun startHeartbeat(interval: Long) {
        // Stopping first keeps a single controller, even if a join reply arrives twice.
        stopHeartbeat()
        logger.info("[startHeartbeat] interval: $interval")
        heartbeatController = HeartbeatController.create(interval) {
            XhPKLannoVo.instance.sendPKHeartbeatReq()
        }
    }

    private fun updateGameInfo() {
        logger.info("[updateGameInfo]")
        // Cancels any earlier game-info request, so only the latest reply is handled.
        protoDisposable?.dispose()
        protoDisposable = XhPKLannoVo.instance.sendPKGetGameInfoReq { result, resInfo ->
            logger.info("[updateGameInfo] curPKId: ${playDataProvider.timestamp} result: $result, resInfo: $resInfo")
            // Replies for a pk id other than the current one are ignored, and a null player list
            // adds nothing.
            if(result == 0 && resInfo.pkId == playDataProvider.timestamp) {
                resInfo.playerList?.forEach { gamePlayerInfo ->
                    playDataProvider.addPlayerInfo(gamePlayerInfo)
                }
            }
        }
    }

    override fun isGamePlaying(): Boolean {
        return playDataProvider.stageMachine.isPlaying()
    }

    override fun changeJsStage(stage: Int, value: String) {
        // When TaskScheduler.b() returns false, a block that calls changeJsStage again is passed
        // to TaskScheduler.b, and the same check runs again there.
        if(TaskScheduler.b()) {
            playDataProvider.jsStageMachine.changeStage(stage, value)
        } else {
            TaskScheduler.b {
                changeJsStage(stage, value)
            }
        }
    }

    override fun onJsStageChange(lastStage: Int, curStage: Int, value: String) {
        logger.info("[onJsStageChange] lastStage: $lastStage, curStage: $curStage, value: $value")
        // -2 and -1 quit and 4 finishes; any other value is only logged. The JS machine freezes on
        // exactly these values, so at most one of these branches runs per machine.
        when(curStage) {
            -2, -1 -> { quitGame() }
            4 -> { onGameFinish(value) }
        }
    }

    private fun onGameFinish(result: String) {
        logger.info("[onGameFinish] result: $result")
        // An empty result does nothing: no report is sent and the play stage does not move to
        // FINISH, although the JS machine has already frozen on stage 4.
        if(result.isNotEmpty()) {
            playDataProvider.loadGameResult(result)
            // The IM result comes from the parsed gameResult, while the report sent to the server
            // carries the raw result string.
            updateImGameResult(playDataProvider.gameResult)
            PGameResultReportReqInfo().apply {
                pkId = playDataProvider.timestamp
                gameId = playDataProvider.stage
                val gameInfoItemById = Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(playDataProvider.stage)
                // When the game has no info item, an empty provider string is sent.
                gameProvider = gameInfoItemById?.gameChannel ?: ""
                gameResult = result
                XhPKLannoVo.instance.sendPKResultReportReq(this)
            }
            playDataProvider.stageMachine.changeStage(NVNPlayConstant.STAGE_FINISH)
        }

    }

    private fun updateImGameResult(result: NVNGameResult?) {
        result?.let { gameResult ->
            val gameMode = Transfer.getImpl(IPKGameData::class.java).getGameModeById(gameResult.gameId)
            val myUid = Transfer.getImpl(ILogin::class.java).getMyUid()
            var winner = 0L
            var score = 0
            when(gameMode) {
                3 -> {
                    val myTeamId = Transfer.getImpl(INVNGameLogicApi::class.java).getNVNMatchLogic().getTeamId(myUid)
                    if (gameResult.resultType == "not_draw") {
                        winner = if (gameResult.winTeams.contains(myTeamId)) myUid else 1
                    }
                }
                8 -> {
                    when {
                        //有分数列表时，取自己对应的分数
                        gameResult.scoreList.isNotEmpty() -> gameResult.users.forEachIndexed { index, uid ->
                            if(uid == myUid) {
                                score = gameResult.scoreList.getOrNull(index) ?: 0
                            }
                        }
                        //否则根据赢家列表里有没有自己判断输赢
                        !gameResult.winnerList.contains(myUid) -> winner = 1
                        else -> winner = myUid

                    }
                }
                else -> {}
            }

            val gamePk: IImGame = Transfer.getImpl(IImGame::class.java)
            // The same result is sent once for each pk id given to joinGame; a null list sends
            // nothing.
            playDataProvider.pkIds?.forEach { pkId ->
                gamePk.updateIMPKResult(pkId, gameResult.gameId, winner, score)
            }
        }
    }

    override fun getGameResult(): NVNGameResult? {
        return playDataProvider.gameResult
    }

    override fun getGamePKId(): Long {
        return playDataProvider.timestamp
    }

    override fun getGameId(): String {
        return playDataProvider.stage
    }

    override fun onWinPointChangeNotify(notify: XhPkInfo.PKWinPointNotify?) {
        val changeInfo = notify?.convert()
        logger.info("[onWinPointChangeNotify] pkId: ${playDataProvider.timestamp}, notify: $changeInfo")
        // The converted info is kept only when its pkId equals the current one; a null notify or a
        // mismatch leaves the stored value unchanged.
        changeInfo?.run {
            if(pkId != playDataProvider.timestamp) {
                null
            } else  {
                this
            }
        }?.let { info ->
            playDataProvider.winPointChangeInfo = info
        }
    }

    override fun onGradeSummaryNotify(notify: XhPkInfo.PKGameSummaryNotify?) {
        // A notify without gradeSummary yields null, and if its pkId matches, that null overwrites
        // any stored grade info.
        val changeInfo = if(notify != null && notify.gradeSummary != null) notify.gradeSummary.convert() else null
        logger.info("[onGradeSummaryNotify] curPKId: ${playDataProvider.timestamp}, pkId: ${notify?.pkId ?: 0L} changeInfo: $changeInfo")
        if(notify != null && notify.pkId == playDataProvider.timestamp) {
            playDataProvider.gradeChangeInfo = changeInfo
        }
    }

    override fun getGradeChangeInfo(): GameGradeChangeInfo? {
        return playDataProvider.gradeChangeInfo
    }

    override fun getWinPointChangeInfo(): GameWinPointChangeInfo? {
        return playDataProvider.winPointChangeInfo
    }

}
