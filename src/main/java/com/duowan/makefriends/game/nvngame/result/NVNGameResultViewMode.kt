/*
 * Backs the result screen of an NVN game. At construction it reads the game id, the result, the
 * grade change and the win-point change from the play logic. While either change is still missing,
 * callers get a placeholder built from cached rank data instead. Server notifications fill in the
 * missing data, but only those whose PK id matches the current game. A win-point change triggers a
 * rank request, and the answer updates the rank only when it is for the logged-in uid and this
 * game.
 */
package com.duowan.makefriends.game.nvngame.result

import android.annotation.SuppressLint
import android.text.TextUtils
import com.duowan.makefriends.common.protocol.nano.XhPkInfo
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.game.gamecore.data.GameGradeChangeInfo
import com.duowan.makefriends.game.gamecore.data.GameGradeInfo
import com.duowan.makefriends.game.gamecore.data.GameWinPointChangeInfo
import com.duowan.makefriends.game.gamecore.data.GameWinPointInfo
import com.duowan.makefriends.game.gamegrade.IGameRank
import com.duowan.makefriends.game.gamegrade.callback.IRequestRankCallback
import com.duowan.makefriends.game.nvngame.game.api.INVNGameLogicApi
import com.duowan.makefriends.game.nvngame.proto.data.convert

class NVNGameResultViewMode : BaseViewModel(),
    IRequestRankCallback.IGradeSummaryNotify, IRequestRankCallback.IWinPointChangeNotify,
    IRequestRankCallback.IWinPointRankNotify {

    private val logger = SLoggerFactory.getLogger("NVNGameResultViewMode")
    /**
     * Read once at construction, so later changes to the game id in the play logic are not seen
     * here.
     */
    private val gameId = Transfer.getImpl(INVNGameLogicApi::class.java).getNVNPlayLogic().getGameId()
    val gameId2 get() = gameId

    /**
     * A null result becomes a default NVNGameResult, so later reads of its lists need no null
     * check.
     */
    private val gameResult = Transfer.getImpl(INVNGameLogicApi::class.java).getNVNPlayLogic().getGameResult()
            ?: NVNGameResult()

    /**
     * Null until the play logic has it or onGradeSummaryNotify supplies it, and isDataReady
     * depends on that.
     */
    private var gradeChangeInfo =
            Transfer.getImpl(INVNGameLogicApi::class.java).getNVNPlayLogic().getGradeChangeInfo()
    val gradeChangeLiveData = SafeLiveData<GameGradeChangeInfo>()

    private var winPointChangeInfo =
            Transfer.getImpl(INVNGameLogicApi::class.java).getNVNPlayLogic().getWinPointChangeInfo()
    val winPointChangeLiveData = SafeLiveData<GameWinPointChangeInfo>()

    /**
     * Set to true only when isDataReady turns from false to true, not on every notification.
     */
    val hasResultLiveData = SafeLiveData<Boolean>()
    val rankLiveData = SafeLiveData<Int>()

    var visible = false

    private var rank = 0
    val rank2 get() = rank

    /** 从缓存中创建可用于显示的临时数据 */
    private val tempGradeChangeInfoLazy = lazy {
        val gradeInfo = Transfer.getImpl(IGameRank::class.java).getGradeInfo()
        if (gradeInfo == null) {
            Transfer.getImpl(IGameRank::class.java).sendGetGradeReq()
        }
        val info = GameGradeInfo(gradeInfo?.gradeId ?: 0, gradeInfo?.gradeLevel ?: 0, gradeInfo?.gradeText
                ?: "", gradeInfo?.gradeImageUrl ?: "",
            gradeInfo?.currentStarNum ?: 0, gradeInfo?.nexGradeStarNum ?: 0,
            gradeInfo?.currentScore ?: 0, gradeInfo?.nexStarScore ?: 0)
        GameGradeChangeInfo(info, ArrayList(), 0, 0, 0, "")
    }
    private val tempGradeChangeInfo2 get() = tempGradeChangeInfoLazy.value

    /**
     * Placeholder with the cached win point for gameId and zero change, also fixed after its first
     * build.
     */
    private val tempWinPointChangeInfoLazy = lazy {
        GameWinPointChangeInfo(
            Transfer.getImpl(INVNGameLogicApi::class.java).getNVNPlayLogic().getGamePKId(),
            GameWinPointInfo(Transfer.getImpl(IGameRank::class.java).getWinPointCache(gameId), 0, gameId), 0, "")
    }

    private val tempWinPointChangeInfo2 get() = tempWinPointChangeInfoLazy.value

    /**
     * If the win-point change already existed at construction, the rank is requested at once;
     * otherwise onWinPointChangeNotify sends the request later.
     */
    override fun onCreate() {
        winPointChangeInfo?.run {
            val gameRank = Transfer.getImpl(IGameRank::class.java)
            gameRank.sendPKGetPointRankReq(gameId, winPointInfo.winPoint)
        }
    }

    fun isGradeChanged(changeInfo: GameGradeChangeInfo): Boolean {
        // Only a positive change counts, so a drop in level or grade returns false.
        return changeInfo.levelChange > 0 || changeInfo.gradeChange > 0
    }

    fun hasGradeChange(): Boolean {
        // A missing gradeChangeInfo yields false.
        return gradeChangeInfo?.run {
            gradeChange > 0 || levelChange > 0
        } ?: false
    }

    fun isDataReady(): Boolean = gradeChangeInfo != null && winPointChangeInfo != null

    fun hasGradeInfo(): Boolean {
        // Checks seasonInheritInfo, so a present gradeChangeInfo without it still returns false.
        return gradeChangeInfo?.seasonInheritInfo != null
    }

    fun getGradeChangeInfo2(): GameGradeChangeInfo = gradeChangeInfo ?: tempGradeChangeInfo2
    fun getWinPointChangeInfo2(): GameWinPointChangeInfo = winPointChangeInfo ?: tempWinPointChangeInfo2
    fun getGameMode() = Transfer.getImpl(IPKGameData::class.java).getGameModeById(gameId)
    fun hasScores() = gameResult.scoreList.size > 0

    /** 返回 1：赢，2：输，3：其他 */
    @SuppressLint("SwitchIntDef")
    fun getResultState(): Int {
        val uid = Transfer.getImpl(ILogin::class.java).getMyUid()
        val gameMode = getGameMode()
        // Mode 3 decides by team and needs resultType "not_draw", otherwise it returns 3. Mode 8
        // decides by the winner uid list, and every other mode returns 3.
        when (gameMode) {
            3 -> {
                when (gameResult.resultType) {
                    "not_draw" -> {
                        // 判断自己是否是赢的队伍之一
                        val myTeamId =
                                Transfer.getImpl(INVNGameLogicApi::class.java).getNVNMatchLogic().getTeamId(uid)
                        // A player with no team id (empty string) counts as a loss, as does a team
                        // not listed in winTeams.
                        if (myTeamId.isEmpty() || !gameResult.winTeams.contains(myTeamId)) {
                            return 2
                        }
                        return 1
                    }
                    else -> return 3
                }
            }
            8 -> {
                // 判断自己是否是赢的人之一
                if (gameResult.winnerList.contains(uid)) {
                    return 1
                }
                return 2
            }
            else -> return 3
        }
    }

    fun getMyScore(): Int {
        // scoreList is indexed like users. For example, with users [a, b], a single score and my
        // uid b, myIndex is 1 and size is 1, so the method returns 0 rather than going out of
        // bounds.
        val myIndex = gameResult.users.indexOf(Transfer.getImpl(ILogin::class.java).getMyUid())
        val size = gameResult.scoreList.size
        return if (myIndex < 0 || size <= myIndex) 0 else gameResult.scoreList[myIndex].toInt()
    }

    override fun onWinPointChangeNotify(notify: XhPkInfo.PKWinPointNotify?) {
        var winPointChangeInfo = notify?.convert()
        val curPKId = Transfer.getImpl(INVNGameLogicApi::class.java).getNVNPlayLogic().getGamePKId()
        logger.info("[onWinPointChangeNotify] curPKId: $curPKId, winPointChangeInfo: $winPointChangeInfo")
        // A null notify, or one from another PK, clears the local value, so nothing below runs and
        // older data is not overwritten.
        if (winPointChangeInfo?.pkId != curPKId) {
            winPointChangeInfo = null
        }
        winPointChangeInfo?.apply {
            // Readiness is taken before the field is assigned so the not-ready-to-ready transition
            // can be detected.
            var isReady = isDataReady()
            // The qualified this is needed because the local variable shadows the field.
            this@NVNGameResultViewMode.winPointChangeInfo = this
            winPointChangeLiveData.value = this@NVNGameResultViewMode.winPointChangeInfo
            if (!isReady && isDataReady()) {
                hasResultLiveData.value = true
            }
            val gameRank = Transfer.getImpl(IGameRank::class.java)
            // The rank is requested again with the new win point, and the answer arrives in
            // onWinPointRankNotify.
            gameRank.sendPKGetPointRankReq(gameId, winPointInfo.winPoint)
        }
    }

    override fun onGradeSummaryNotify(notify: XhPkInfo.PKGameSummaryNotify?) {
        val gradeChangeInfo = notify?.gradeSummary?.convert()
        val curPKId = Transfer.getImpl(INVNGameLogicApi::class.java).getNVNPlayLogic().getGamePKId()
        logger.info("[onGradeSummaryNotify] curPKId: $curPKId, PKId: ${notify?.getPkId() ?: 0}, summary: $gradeChangeInfo")
        // Only a summary for the current PK id replaces the stored grade change.
        if (notify?.getPkId() == curPKId) {
            var isReady = isDataReady()
            this.gradeChangeInfo = gradeChangeInfo
            gradeChangeLiveData.value = this.gradeChangeInfo
            if (!isReady && isDataReady()) {
                hasResultLiveData.value = true
            }
        }
    }

    override fun onWinPointRankNotify(pointRank: XhPkInfo.PKGetPointRankRes?) {
        logger.info("[onWinPointRankNotify] uid: ${pointRank?.getUid()}, gameId: ${pointRank?.getGameId()}, rank: ${pointRank?.getRank()}")
        // TextUtils.equals treats two null game ids as equal, and a response for another uid or
        // game is ignored.
        if (pointRank != null && pointRank.getUid() == Transfer.getImpl(ILogin::class.java).getMyUid() && TextUtils.equals(
                gameId, pointRank.getGameId())) {
            this.rank = pointRank.getRank()
            rankLiveData.value = this.rank
        }
    }
}
