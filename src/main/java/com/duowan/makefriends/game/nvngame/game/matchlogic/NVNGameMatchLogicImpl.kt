/*
 * Runs the client side of team matching: startMatch sends a request whose response stores the
 * session and starts a heartbeat, and server start, cancel and result notifies update the current
 * MatchDataProvider. Every stage change goes through that provider's stage machine, which calls
 * onNVNMatchStageChange synchronously. There, negative stages reset the heartbeat and provider,
 * stage 3 stops the heartbeat and freezes the machine, and each change is then dispatched to
 * INVNMatchStageChangeNotify listeners. The provider is replaced for each new match, so the
 * heartbeat and the request callback read matchDataProvider when they run, while curNotifyId and
 * curCancelNotifyId outlive resets to drop repeated notifies.
 */
package com.duowan.makefriends.game.nvngame.game.matchlogic

import android.annotation.SuppressLint
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.PersonUtils
import com.duowan.makefriends.game.gamelogic.provider.HeartbeatController
import com.duowan.makefriends.game.nvngame.game.api.INVNMatchLogic
import com.duowan.makefriends.game.nvngame.game.api.INVNMatchProtoReceiver
import com.duowan.makefriends.game.nvngame.proto.PKxdMatchLannoVo
import com.duowan.makefriends.game.nvngame.proto.data.MatchCancelNotifyData
import com.duowan.makefriends.game.nvngame.proto.data.MatchResData
import com.duowan.makefriends.game.nvngame.proto.data.MatchResultNotifyData
import com.duowan.makefriends.game.nvngame.proto.data.MatchResultUserData
import com.duowan.makefriends.game.nvngame.proto.data.MatchStartData
import com.duowan.makefriends.game.nvngame.proto.data.MatchUserInfoData
import com.duowan.makefriends.game.nvngame.room.api.INVNGroupLogicApi
import com.silencedut.taskscheduler.TaskScheduler
import net.lannovo.ProtoDisposable

class NVNGameMatchLogicImpl : INVNMatchLogic, INVNMatchProtoReceiver, INVNMatchCallback.INVNMatchStageChangeCallback {

    /**
     * Replaced rather than cleared by recreateDataProvider; passing this makes every stage change
     * call back into this class.
     */
    private var matchDataProvider = MatchDataProvider(this)
    private val logger = SLoggerFactory.getLogger("NVNGameMatchLogicImpl")

    private var heartbeatController: HeartbeatController? = null
    private var matchDisposable: ProtoDisposable? = null

    private var curCancelNotifyId = ""
    private var curNotifyId = ""

    override fun startMatch(gameId: String, uidList: ArrayList<Long>, fromType: Int): Boolean {
        logger.info("[startMatch] game: $gameId, uidList: $uidList, curStage: ${matchDataProvider.stageMachine.stage}")
        // Ignored while a match is active; a frozen or non-positive stage lets a new request
        // start.
        if (!matchDataProvider.stageMachine.isMatching()) {
            val playerInfoList = mutableListOf<MatchUserInfoData>()
            uidList.forEach { uid ->
                val userInfo = Transfer.getImpl(IPersonal::class.java).getUserInfo(uid).value
                if (userInfo == null) {
                    logger.info("[startMatch] can not find user info for: $uid")
                }
                val sex = userInfo?.sex?.value ?: -1
                val age = PersonUtils.getAge(userInfo?.birthday ?: "")
                val avatar = userInfo?.portrait ?: ""
                val nickName = userInfo?.nickname ?: ""
                val tag = Transfer.getImpl(INVNGroupLogicApi::class.java).getGroupData().groupId ?: ""
                playerInfoList.add(MatchUserInfoData(sex, age, avatar, nickName, uid, tag))
            }
            // Drops any earlier pending request before sending, so only one request handle is
            // kept.
            matchDisposable?.dispose()
            matchDisposable = PKxdMatchLannoVo.instance.sendMatchRequest(gameId, playerInfoList) { result, resData, isTimeout ->
                onStartMatchRes(result, resData, isTimeout)
            }
            // Runs after sending, so the response callback, which reads matchDataProvider when it
            // fires, updates this fresh instance; changeStage(1) below also goes to the new
            // machine.
            recreateDataProvider()
            matchDataProvider.fromType = fromType
            matchDataProvider.stageMachine.changeStage(1)
        }
        return false
    }

    private fun onStartMatchRes(result: Int, resData: MatchResData?, isTimeout: Boolean) {
        logger.info("[onStartMatchRes] result: $result, resData: $resData, isTimeout: $isTimeout")
        // A timeout, null data or any result other than 0 and 9700 fails, and stage -3 then resets
        // the match through onNVNMatchStageChange.
        if (isTimeout || result != 0 && result != 9700 || resData == null) {
            matchDataProvider.stageMachine.changeStage(-3)
        } else {
            matchDataProvider.updateFromMatchRes(resData)
            startHeartbeat(resData.heartbeatInterval)
        }
    }

    override fun cancelMatch() {
        logger.info("[cancelMatch] curStage: ${matchDataProvider.stageMachine.stage}")
        if (matchDataProvider.stageMachine.isMatching()) {
            PKxdMatchLannoVo.instance.sendMatchCancelRequest(matchDataProvider.routeInfo)
            matchDisposable?.dispose()
            // Stage -1 makes onNVNMatchStageChange stop the heartbeat and replace the provider.
            matchDataProvider.stageMachine.changeStage(-1)
        }
    }

    private fun startHeartbeat(interval: Long) {
        // Stopping first keeps a single controller alive; each tick reads the route from whichever
        // provider is current.
        stopHeartbeat()
        logger.info("[startHeartbeat] interval: $interval")
        heartbeatController = HeartbeatController.create(interval) {
            PKxdMatchLannoVo.instance.sendMatchHeartbeatRequest(matchDataProvider.routeInfo)
        }
    }

    private fun stopHeartbeat() {
        logger.info("[stopHeartbeat]")
        heartbeatController?.stop()
        heartbeatController = null
    }

    /**
     * The new provider starts at stage 0 and unfrozen, so the next start request or notify is
     * accepted.
     */
    private fun resetMatch() {
        stopHeartbeat()
        recreateDataProvider()
    }

    private fun recreateDataProvider() {
        matchDataProvider = MatchDataProvider(this)
    }

    override fun onMatchStartNotify(notify: MatchStartData?) {
        logger.info("[onMatchStartNotify] notify: $notify, curStage: ${matchDataProvider.stageMachine.stage}")
        // Accepted only when no match is active; it builds a fresh provider and enters stage 2
        // directly, without passing stage 1.
        if (notify != null && !matchDataProvider.stageMachine.isMatching()) {
            recreateDataProvider()
            matchDataProvider.updateFromMatchStart(notify)
            startHeartbeat(notify.heartbeatInterval)
            matchDataProvider.stageMachine.changeStage(2)
        }
    }

    override fun onMatchCancelNotify(notify: MatchCancelNotifyData?) {
        logger.info("[onMatchCancelNotify] notify: $notify, curStage: ${matchDataProvider.stageMachine.stage}, matchSessionId: ${matchDataProvider.matchSessionId}, curCancelNotifyId: $curCancelNotifyId, isMatching: ${matchDataProvider.stageMachine.isMatching()}")
        // Needs an active match, a seqId not older than the session, and a notify id different
        // from the last one seen.
        if (notify != null && matchDataProvider.stageMachine.isMatching() && matchDataProvider.isSeqIdValid(notify.seqId) && curCancelNotifyId != notify.notifyId) {
            logger.info("[onMatchCancelNotify]")
            matchDataProvider.routeInfo = notify.routeInfo
            PKxdMatchLannoVo.instance.sendMatchCancelAck(notify.notifyId, matchDataProvider.routeInfo)
            MatchDataProvider.cancelUid = notify.cancelUid

            matchDataProvider.stageMachine.changeStage(-2)
        } else {
            logger.info("[onMatchCancelNotify] discard")
        }
        // Recorded even for discarded or null notifies, so the same id arriving twice in a row is
        // dropped the second time.
        curCancelNotifyId = notify?.notifyId ?: ""
    }

    override fun onMatchResultNotify(notify: MatchResultNotifyData?) {
        logger.info("[onMatchResultNotify] notify: $notify, curStage: ${matchDataProvider.stageMachine.stage}, matchSessionId: ${matchDataProvider.matchSessionId} curNotifyId: $curNotifyId")
        if (notify != null) {
            // Acknowledged before the duplicate check, so a repeated notify is acked again but
            // handled once.
            PKxdMatchLannoVo.instance.sendMatchResultAck(notify.notifyId, notify.routeInfo)
            if (notify.notifyId == curNotifyId) {
                logger.info("[onMatchResultNotify] discard same notify")
                return
            }
            curNotifyId = notify.notifyId
            // A frozen machine ignores changeStage, so a result after stage 3 needs a fresh
            // provider, whose zero session also lets the seqId check pass.
            if (matchDataProvider.isFrozen) {
                logger.info("[onMatchResultNotify] clear old match result")
                recreateDataProvider()
            }
            if (matchDataProvider.isSeqIdValid(notify.seqId)) {
                matchDataProvider.routeInfo = notify.routeInfo
                matchDataProvider.matchResult = notify.matchResult

                // From stage 1 or 2 the result goes straight to stage 3. From any other stage,
                // such as 0 on a fresh provider, listeners first get stage 2 and then stage 3 from
                // the Runnable passed to TaskScheduler.b, which reads matchDataProvider when it
                // runs.
                if (!matchDataProvider.stageMachine.shouldClearResult()) {
                    matchDataProvider.stageMachine.changeStage(3)
                } else {
                    logger.info("[onMatchResultNotify] fake start notify")
                    matchDataProvider.stageMachine.changeStage(2)
                    TaskScheduler.b(Runnable {
                        matchDataProvider.stageMachine.changeStage(3)
                    })
                }
            } else {
                logger.info("[onMatchResultNotify] check seqId fail, discard")
            }
        }
    }

    @SuppressLint("SwitchIntDef")
    override fun onNVNMatchStageChange(lastStage: Int, curStage: Int) {
        // negative stages end the match; stage 3 carries the match result
        when (curStage) {
            -1, -2, -3 -> resetMatch()
            3 -> {
                // Freezing stops later notifies from moving the stage until a new provider is
                // created.
                stopHeartbeat()
                matchDataProvider.stageMachine.freeze()
            }
        }
        // 需要将state通知到外界
        Transfer.getDispatcher(INVNMatchCallback.INVNMatchStageChangeNotify::class.java).onNVNMatchStageChangeNotify(lastStage, curStage)
    }

    /**
     * These getters read the current provider, so after a reset they return empty or default
     * values; getCancelUser reads the companion field, which survives resets.
     */
    override fun getMatchResultUserData(uid: Long) = matchDataProvider.getMatchResultUser(uid)

    override fun getAllPlayer() = matchDataProvider.getAllPlayerUids()

    override fun getTeamId(uid: Long) = matchDataProvider.getTeamId(uid)

    override fun getFromType() = matchDataProvider.fromType

    override fun getMatchSessionId() = matchDataProvider.matchSessionId

    override fun getToken() = matchDataProvider.getToken()
    override fun getSid() = matchDataProvider.getSid()
    override fun getTeamList() = matchDataProvider.getTeamList()
    override fun getUserList(teamId: String): List<MatchResultUserData>? = matchDataProvider.getUsersByTeam(teamId)
    override fun getCancelUser() = MatchDataProvider.cancelUid
}
