/*
 * Tracks one voice room's challenge game round and exposes it to the UI as live data and plain
 * getters. Data arrives through dispatcher callbacks. The config response picks the active
 * ChallengeConfig and rebuilds the roll texts. Status responses and start notifications both go
 * through updateChallengeStatus, which sets the local end time, the prize pool and the started
 * flag, while rank notifications post news to the room chat board. Joining runs joinGame first,
 * then onJoinTicket counts joins per challenge title and stores the ticket that reportGameResult
 * later sends. onCreate subscribes to callbacks and installs the bounded count map, and a
 * successful room join, a system time change or a finished round each re-request the room status.
 */
package com.duowan.makefriends.voiceroom.gameroom.impl

import android.arch.lifecycle.Observer
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.duowan.makefriends.common.protocol.nano.PkxdGameRoom.ChallengeConfig
import com.duowan.makefriends.common.protocol.nano.PkxdGameRoom.GameRoomChallengeAllGameResultNotify
import com.duowan.makefriends.common.protocol.nano.PkxdGameRoom.GameRoomChallengePrizePoolChangeNotify
import com.duowan.makefriends.common.protocol.nano.PkxdGameRoom.GameRoomChallengeStatus
import com.duowan.makefriends.common.protocol.nano.PkxdGameRoom.GameRoomGetChallengeConfigRes
import com.duowan.makefriends.common.protocol.nano.PkxdGameRoom.GameRoomGetChallengeStatusRes
import com.duowan.makefriends.common.protocol.nano.PkxdGameRoom.GameRoomGetUserGameResultRes
import com.duowan.makefriends.common.protocol.nano.PkxdGameRoom.GameRoomStartChallengeNotify
import com.duowan.makefriends.common.provider.game.bean.GameEntity
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.login.callback.LoginCallback
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.SystemTimeSetReceiver
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.common.api.IRoomChat
import com.duowan.makefriends.voiceroom.common.data.RankNewsData
import com.duowan.makefriends.voiceroom.common.dispather.KxdLotteryLannoVo
import com.duowan.makefriends.voiceroom.gameroom.api.IChallengeTemplateRoomGameApi
import com.duowan.makefriends.voiceroom.gameroom.callback.GameRoomCallbacks
import com.duowan.makefriends.voiceroom.gameroom.data.VrGameBean
import com.duowan.makefriends.voiceroom.gameroom.dispather.KxdGameRoomDispatcher
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.RollContent
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.adapter.gamepanel.VrRecommendGameHolder
import com.silencedut.hub_annotation.HubInject
import com.silencedut.taskscheduler.TaskScheduler
import com.yy.duowan.voiceroom.R

import java.util.Random

@HubInject(api = [(IChallengeTemplateRoomGameApi::class)])
class ChallengeTemplateRoomGameImpl : LoginCallback.LoginSuccess, SystemTimeSetReceiver.SystemTimeChanged,
        IChallengeTemplateRoomGameApi, GameRoomCallbacks.JoinRoomResultCallback, GameRoomCallbacks.RoomGameProtoRes, GameRoomCallbacks.RoomRankNotify {
    private val roomLogic = Transfer.getImpl(IRoomLogic::class.java)
    private val rollContents = mutableListOf<CharSequence>()

    private val recommendGamesLive = SafeLiveData<List<VrGameBean>>()
    private val voiceRoomGamesLive = SafeLiveData<List<VrGameBean>>()
    private val gameStartedLive = SafeLiveData<Boolean>()
    private var totalPrizePoolLive = SafeLiveData<Long>()

    /**
     * Latest status from a status response or start notification; its title keys the join counts,
     * prize pool checks and join requests, and its description is matched against game ids.
     */
    private var challengeStatus: GameRoomChallengeStatus? = null
    private var challengeConfig: ChallengeConfig? = null
    private var challengeConfigRes: GameRoomGetChallengeConfigRes? = null

    /**
     * Device-clock second at which the current round ends; it is set only when a status arrives
     * with isFinished true, and is read by gameEndTimeSecond and timeEnough.
     */
    private var localEndTimeSecond: Long = 0L

    /**
     * Device-clock second of the last join request sent; it starts at 0, so the first join is
     * never throttled.
     */
    private var lastJoinTimeSecond: Long = 0L

    private var ticket: String? = ""

    /**
     * User id of the last top-ranked player announced on the board; a rank notify posts news only
     * when its first result has a different id, and resetGameRound sets it back to 0.
     */
    private var lastRankedUid: Long? = 0L
    /**
     * Join counts per challenge title, written by onJoinTicket and read by timesEnough and
     * firstJoinCurrentRound.
     */
    private var challengeJoinCounts: MutableMap<String, Int> = LinkedHashMap()

    private var  joinGameEntrance: EJoinGameEntrance = EJoinGameEntrance.EGameChallengeWindow

    override fun onCreate(){
        Transfer.subscribe(this)

        // Replaces the map with one that drops its eldest inserted title once more than 20 are
        // held, so counts stay bounded; because insertion order is used, a title keeps its place
        // when its count is rewritten.
        challengeJoinCounts = object : LinkedHashMap<String, Int>() {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Int>): Boolean {
                return size > 20
            }
        }
    }

    override fun gameStarted(): SafeLiveData<Boolean> {
        return gameStartedLive
    }

    override fun voiceRoomGames(): SafeLiveData<List<VrGameBean>> {
        return voiceRoomGamesLive
    }

    override fun recommendGames(): SafeLiveData<List<VrGameBean>> {
        return recommendGamesLive
    }

    override fun getConfig()= challengeConfig

    override fun getRollContents(): List<CharSequence> {
        return rollContents
    }

    override fun totalPrizePoll(): SafeLiveData<Long> {
        return totalPrizePoolLive
    }

    override fun gameEndTimeSecond(): Long {
        return localEndTimeSecond
    }

    /**
     * Wraps each non-null entity in a VrGameBean, so null input gives an empty list, then
     * publishes the list and draws a new recommendation set from it.
     */
    override fun onVoiceRoomGameFetched(gameEntities: List<GameEntity>?) {
        val ids = mutableListOf<VrGameBean>()
        gameEntities?.let {
            for (entity in it) {
                entity?.let {
                    ids.add(VrGameBean(entity))
                }
            }
        }
        voiceRoomGamesLive.safeSetValue(ids)
        generateRecommendGames()
    }

    /**
     * Picks up to four distinct random games: indices go into a set until it holds four, or as
     * many as there are games, so with three games all three are taken in draw order. Each pick is
     * copied into a new VrGameBean with the recommend holder layout. Nothing is published when the
     * game list has never been set.
     */
    override fun generateRecommendGames() {
        val voiceRoomGames = voiceRoomGamesLive.safeGetValue()
        voiceRoomGames?.let {
            val recommendIndex = mutableSetOf<Int>()
            val random = Random()

            while (recommendIndex.size < 4 && recommendIndex.size < it.size) {
                recommendIndex.add(random.nextInt(it.size))
            }
            val recommendGames = mutableListOf<VrGameBean>()
            recommendIndex.forEach {
                if (it < voiceRoomGames.size) {
                    val vrRII = VrGameBean(voiceRoomGames[it].game)
                    vrRII.itemViewId = VrRecommendGameHolder.getLayoutId()
                    recommendGames.add(vrRII)
                }
            }
            recommendGamesLive.safeSetValue(recommendGames)
        }
    }

    /**
     * Rebuilds the roll text list from challengeConfig; with no config the list is left empty.
     */
    private fun parseRollContents() {
        rollContents.clear()
        challengeConfig?.let { gameConfig ->
            var rankRewardText: CharSequence? = null
            // A rank reward line is added only for playOnceLimit 2 (flag false) or 3 (flag true);
            // other values add none.
            if (2 == gameConfig.playOnceLimit.toInt()) {
                rankRewardText = RollContent.buildRankRewardText(gameConfig.topPercent.toInt(), false)
            } else if (3 == gameConfig.playOnceLimit.toInt()) {
                rankRewardText = RollContent.buildRankRewardText(gameConfig.topPercent.toInt(), true)
            }
            rankRewardText?.let {
                rollContents.add(it)
            }

            // Every non-null name follows the rank line, in order.
            val tipText = gameConfig.names
            tipText?.let { tips ->
                SLog.info("ChallengeTemplateRoomGameImpl", "parseRollContents siz %s", tips.size)
                tips.forEach { tip ->
                    tip?.let {
                        SLog.info("ChallengeTemplateRoomGameImpl", "parseRollContents tip %s", tip)
                        rollContents.add(it)
                    }
                }
            }
        }
    }

    /**
     * Returns minAmount of the first ensure-finish config whose minCount is 2; with no config
     * response, no match, or any thrown exception it returns 0.
     */
    override fun getFinishTypeDenyUserOperateTime():Long{
        try {
            val configs = challengeConfigRes?.ensureFinishConfigs!!
            for (config in configs) {
                if (config.minCount.toInt() == 2){
                    return config.minAmount
                }
            }
        }catch(e:Exception){
            SLog.error("ChallengeTemplateRoomGameImpl", "getFinishTypeDenyUserOperateTime", e)
        }
        return 0L
    }

    override fun sendGetChallengeConfigReq() {
        KxdGameRoomDispatcher.INSTANCE.requestChallengeConfig()
    }

    /**
     * Keeps the whole response for later lookups. Each config whose minPlayers is 1 becomes the
     * current one and rebuilds the roll texts, so with several such entries the last one wins.
     */
    override fun onChallengeConfigFetched(roomGetChallengeConfigRes: GameRoomGetChallengeConfigRes) {
        challengeConfigRes = roomGetChallengeConfigRes
        roomGetChallengeConfigRes.configs?.forEach {
            if (it != null && it.minPlayers.toInt() == 1) {
                challengeConfig = it
                parseRollContents()
            }
        }
    }

    /**
     * A join result with error code 0 starts from a clean round and re-queries the status.
     */
    override fun onResult(errorCode: Int, roomType: Int, errorMsg: String) {
        if (errorCode == 0) {
            resetGameRound()
        }
    }

    /**
     * The end time is derived from the device clock, so a clock change triggers a fresh status
     * fetch to recompute it.
     */
    override fun onSystemTimeChanged() {
        sendGetChallengeRoomStatus()
    }

    /**
     * No request is sent while the current room id is 0.
     */
    private fun sendGetChallengeRoomStatus() {
        val roomId = roomLogic.getCurrentRoomId()
        if (roomId == 0L){
            SLog.info("ChallengeTemplateRoomGameImpl", "sendGetChallengeRoomStatus roomId is 0")
            return
        }
        KxdGameRoomDispatcher.INSTANCE.requestRoomStatus(roomId)
    }

    override fun onTargetRoomStatus(roomGetChallengeStatusRes: GameRoomGetChallengeStatusRes) {
        if (roomGetChallengeStatusRes.status != null) {
            val issueTime = roomGetChallengeStatusRes.challengeId
            val gameRoomStatus = roomGetChallengeStatusRes.status
            updateChallengeStatus(issueTime, gameRoomStatus)
        }
    }

    /**
     * Asks for this user's result in the current challenge using the status description and title;
     * does nothing before any status is known.
     */
    override fun sendGetMyGameResult() {
        val roomId = roomLogic.getCurrentRoomId()
        val gameStatus = challengeStatus
        if(gameStatus != null){
            KxdGameRoomDispatcher.INSTANCE.getGameRoomResult(roomId, gameStatus.description,gameStatus.title)
        }
    }

    override fun onGameRoomResult(userGameResult: GameRoomGetUserGameResultRes) {
        Transfer.getDispatcher(GameRoomCallbacks.MyGameRank::class.java).refreshGamePanel(userGameResult.score)
    }

    /**
     * Besides updating the status, this notifies viewers who are not the owner, and puts the
     * owner's name with the game name on the chat board.
     */
    override fun onGameStatedNotify(gameStartedNotify: GameRoomStartChallengeNotify) {
        if(gameStartedNotify.status != null) {
            val issueTime = gameStartedNotify.challengeId
            val gameRoomStatus = gameStartedNotify.status
            updateChallengeStatus(issueTime, gameRoomStatus)

            if (!roomLogic.isRoomOwner()) {
                Transfer.getDispatcher(GameRoomCallbacks.RoomGameNotification::class.java).onGameStartedNotify()
            }

            // The observer removes itself on its first callback, so it acts once; the board text
            // is skipped when the user info is null or the current game is not in the fetched game
            // list.
            Transfer.getImpl(IPersonal::class.java).getUserInfo(roomLogic.roomOwnerUid()).observeForever(object : Observer<UserInfo?> {
                private fun handleUserInfo(userInfo: UserInfo?) {
                    Transfer.getImpl(IPersonal::class.java).getUserInfo(roomLogic.roomOwnerUid()).removeObserver(this)
                    if (userInfo != null && currentGameEntry() != null) {
                        var news = "【" + userInfo.nickname!! + "】发起了" + "【" + currentGameEntry()?.gameName!! + "】挑战"
                        Transfer.getImpl(IRoomChat::class.java).addTextToBoard(news)
                    }
                }

                override fun onChanged(userInfo: UserInfo?) {
                    handleUserInfo(userInfo)
                }
            })
        }
    }

    /**
     * Prize pool updates apply only when the notify's message equals the current status title, so
     * updates for other challenges are dropped.
     */
    override fun onPrizePool(prizePoolChanged: GameRoomChallengePrizePoolChangeNotify) {
        if (challengeStatus != null && challengeStatus?.title == prizePoolChanged.message) {
            totalPrizePoolLive.safeSetValue(prizePoolChanged.prizePool)
        }
    }

    /**
     * Handles rank pushes for the current room; a push with null results, or whose challengeId
     * differs from the current room id, is ignored.
     */
    override fun onGameRankNotify(gameRankNotify: GameRoomChallengeAllGameResultNotify?) {
        if(gameRankNotify != null) {
            val rankResults = gameRankNotify.results
            rankResults?.let {
                val currentRoomId = roomLogic.getCurrentRoomId()
                if (currentRoomId != gameRankNotify.challengeId){
                    return
                }
                // On a finished round the board gets a plain notice if nobody took part, otherwise
                // a rank news item, which needs the current game entry; then resetGameRound is
                // handed to the scheduler with 1000 ms.
                if (gameRankNotify.isFinished) {
                    SLog.info("ChallengeTemplateRoomGameImpl", "gameFinished currentRoomId %s", currentRoomId)
                    if (it.isEmpty()) {
                        val prompt = "本轮奖池挑战已结束，无人参与挑战"
                        val content = SpannableString(prompt)
                        val fcs = ForegroundColorSpan(Color.parseColor("#ff6a02"))
                        content.setSpan(fcs, 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        Transfer.getImpl(IRoomChat::class.java).addTextToBoard(content)
                    } else {
                        currentGameEntry()?.let {
                            val data = RankNewsData("本轮奖池挑战已结束，查看完整排名", currentRoomId, gameRankNotify.title, it.gameName)
                            Transfer.getImpl(IRoomChat::class.java).addDataToBoard(data)
                        }
                    }
                    TaskScheduler.a({ resetGameRound() }, 1000L)
                } else if (it.isNotEmpty()) {
                    val rankResult = it[0]
                    if (rankResult != null) {
                        if (lastRankedUid == null || lastRankedUid != rankResult.userId) {
                            lastRankedUid = rankResult.userId
                            Transfer.getImpl(IPersonal::class.java).getUserInfo(rankResult.userId).observeForever(object : Observer<UserInfo?> {
                                override fun onChanged(userInfo: UserInfo?) {
                                    notifyRankResult(userInfo)
                                }

                                // One-shot like the start notice; the text comes from vr_rank_tip
                                // with nickname, game name and reward.
                                private fun notifyRankResult(userInfo: UserInfo?) {
                                    Transfer.getImpl(IPersonal::class.java).getUserInfo(rankResult.userId).removeObserver(this)
                                    val entry = currentGameEntry()
                                    val reward = rankResult.reward
                                    if (userInfo != null && currentGameEntry() != null && entry != null) {
                                        val ranking = AppContext.context.getString(R.string.vr_rank_tip, userInfo.nickname, currentGameEntry()?.gameName, reward)
                                        val data = RankNewsData(ranking, currentRoomId, gameRankNotify.title, entry.gameName)
                                        Transfer.getImpl(IRoomChat::class.java).addDataToBoard(data)
                                    }
                                }
                            })
                        }
                    }
                    // Every entry for the logged-in user refreshes the game panel with that
                    // entry's reward.
                    for (result in it) {
                        if (result != null && result.userId == Transfer.getImpl(ILogin::class.java).myUid) {
                            Transfer.getDispatcher(GameRoomCallbacks.MyGameRank::class.java).refreshGamePanel(result.reward)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the new status and, when its isFinished flag is true, rebases the server times onto
     * the device clock. Example: issueTime 1000 with device time 990 gives posIssueTime 10;
     * progress 500 then gives startRefTimeSecond 490, and config topN 60 gives localEndTimeSecond
     * 550. In that case the status's own config becomes current, the pool is taken from remaining,
     * and this user's result is requested. Otherwise the minPlayers 1 config from the last config
     * response is restored.
     */
    private fun updateChallengeStatus(issueTime: Long, gameRoomStatus: GameRoomChallengeStatus) {
        challengeStatus = gameRoomStatus
        SLog.info("ChallengeTemplateRoomGameImpl", "onStatusChanged isStart %s ,challengeId %s", challengeStatus?.isFinished, challengeStatus?.title)
        challengeStatus?.let {
            if (it.isFinished) {
                val posIssueTime = issueTime - System.currentTimeMillis() / 1000
                val startRefTimeSecond = it.progress - posIssueTime
                localEndTimeSecond = startRefTimeSecond + it.config?.topN!!
                challengeConfig = it.config
                totalPrizePoolLive.safeSetValue(it.remaining)
                sendGetMyGameResult()
                Transfer.getDispatcher(GameRoomCallbacks.GameEndTimeChanged::class.java).onEndTimeChanged()
                SLog.info("ChallengeTemplateRoomGameImpl", "onStatusChanged localEndTimeSecond%s", this@ChallengeTemplateRoomGameImpl.localEndTimeSecond)
            } else {
                challengeConfigRes?.configs?.forEach { config ->
                    if (config != null && config.minPlayers.toInt() == 1) {
                        challengeConfig = config
                    }
                }
            }
            parseRollContents()
        }
        // gameStarted mirrors the isFinished flag of the stored status.
        gameStartedLive.safeSetValue(challengeStatus?.isFinished)
    }

    /**
     * Finds the game whose gameId equals the status description among the fetched room games;
     * returns null with no status, no list, or no match.
     */
    override fun currentGameEntry(): GameEntity? {
        val gameId = challengeStatus?.description
        val gameBeans = voiceRoomGamesLive.safeGetValue()
        gameBeans?.forEach { game ->
            game.game?.let {
                if (it.gameId == gameId) {
                    return game.game
                }
            }
        }
        return null
    }

    /**
     * true 需要下载
     */
    private fun needGameDownload(): Boolean {
        // Returns true when the game must download first: either it is already downloading, or it
        // is an H5-package or moduler game that checkNeedToDownload says needs one, in which case
        // it is also queued. With no current game it returns false.
        val currentGameEntry = currentGameEntry()
        currentGameEntry?.let {
            if (Transfer.getImpl(IDownload::class.java).isDownloading(it.gameId)) {
                SLog.info("ChallengeTemplateRoomGameImpl", "needGameDownload isDownloading")
                return true
            } else if (Transfer.getImpl(IDownload::class.java).isH5PackageLoadGameMode(it.gameId) ||
                    Transfer.getImpl(IDownload::class.java).isModulerLoadGameMode(it.gameId)) {
                SLog.info("ChallengeTemplateRoomGameImpl", " isH5 and moduler,needGameDownload %s", Transfer.getImpl(IDownload::class.java).checkNeedToDownload(it.gameId))
                if (Transfer.getImpl(IDownload::class.java).checkNeedToDownload(it.gameId)) {
                    Transfer.getImpl(IDownload::class.java).addToDownloadHandQueue(it.gameId)
                    return true
                }
            }

        }
        SLog.info("ChallengeTemplateRoomGameImpl", "needGameDownload false")
        return false
    }

    /**
     * Starts a challenge with the given game in the current room, passing 1 as the last argument.
     */
    override fun startHappyBeanChallenge(gameId: String) {
        val roomId = roomLogic.getCurrentRoomId()
        KxdGameRoomDispatcher.INSTANCE.startRoomGame(roomId, gameId, 1L)
    }

    /**
     * false 不够
     */
    override fun timeEnough(): Boolean {
        // True only when more than the first ensure-finish config's minAmount seconds remain
        // before localEndTimeSecond. Example: end 550, now 500 and minAmount 30 give 50 > 30, so
        // true. Returns false without a config response, ensure configs, or a current config.
        challengeConfigRes?.let { gameRoomGetChallengeConfigRes ->
            gameRoomGetChallengeConfigRes.ensureFinishConfigs?.let { configs ->
                if (configs.isNotEmpty() && configs[0] != null && challengeConfig != null) {
                    SLog.info("ChallengeTemplateRoomGameImpl", "localEndTimeSecond %s , ensure seconds %s", localEndTimeSecond, configs[0].minAmount)
                    return localEndTimeSecond - System.currentTimeMillis() / 1000 > configs[0].minAmount
                }
            }
        }
        return false
    }

    /**
     * false 不够
     */
    override fun timesEnough(): Boolean {
        // With no status, or no recorded joins for the current title, joins are allowed; otherwise
        // the recorded count must be below config timeLimit. Example: timeLimit 3 with count 3
        // gives false.
        challengeStatus?.let {
            challengeJoinCounts[it.title]?.apply {
                return it.config.timeLimit > this
            }
        }
        return true
    }

    /**
     * True when no status is known or the current title has no join count yet.
     */
    override fun firstJoinCurrentRound(): Boolean {
        challengeStatus?.let {
            return challengeJoinCounts[it.title] == null
        }
        return true
    }

    /**
     * Too little time left reports joinGameFail(0); a game that needs downloading stops here and
     * sends no request.
     */
    override fun joinGame() {
        if (timeEnough()) {
            if (needGameDownload()) {
                return
            }
            val roomId = roomLogic.getCurrentRoomId()
            // Requests are throttled to one per more than 20 seconds. The stamp is set before the
            // request, so a second tap within that window is dropped with no callback.
            if (System.currentTimeMillis() / 1000 - lastJoinTimeSecond > 20) {
                lastJoinTimeSecond = System.currentTimeMillis() / 1000
                KxdGameRoomDispatcher.INSTANCE.joinGame(roomId, challengeStatus?.title)
            }
        } else {
            Transfer.getDispatcher(GameRoomCallbacks.RoomGameNotification::class.java).joinGameFail(0)
        }
    }

    /**
     * Counts this join under the current title and reports liveState as the new count, or -1 when
     * there is no status.
     */
    override fun onJoinTicket(ticket: String?) {
        var liveState = -1
        challengeStatus?.let {
            liveState = 1
            SLog.info("ChallengeTemplateRoomGameImpl", "onJoinTicket challengeId %s", it.title)
            var times = challengeJoinCounts[it.title]
            times = (times ?: 0) + 1
            liveState = times
            challengeJoinCounts.put(it.title, times)
        }

        this.ticket = ticket

        val notification = Transfer.getDispatcher(GameRoomCallbacks.RoomGameNotification::class.java)
        notification.joinRoomGameSuccess(currentGameEntry()?.gameId)

        KxdLotteryLannoVo.instance.sendLotteryTaskReport(2)

        // Both reports need the current room info; without it, neither is sent.
        Transfer.getImpl(IRoomLogic::class.java).currRoomInfo()?.apply {
            GameRoomStatics.getInstance().gameRoomAndCardReport.reportGameButton("game_button_show", liveState, owner, currentGameEntry()?.gameId)
            GameRoomStatics.getInstance().gameRoomReport.reportGameButton("game_button_show", joinGameEntrance.entrance, owner, currentGameEntry()?.gameId)
        }

    }

    override fun getTicket(): String? {
        return ticket
    }

    /**
     * The status and ticket are read inside the block given to the scheduler, so they are the
     * values current when the block runs; with no status nothing is reported.
     */
    override fun reportGameResult(hbStop: String?) {
        TaskScheduler.b {
            challengeStatus?.let {
                KxdGameRoomDispatcher.INSTANCE.reportResult(roomLogic.getCurrentRoomId(), it.title, hbStop, ticket)
            }
        }
    }

    /**
     * Clears the started flag and the last announced leader, so the next round's leader gets
     * announced, then re-fetches the status.
     */
    private fun resetGameRound() {
        gameStartedLive.safeSetValue(false)
        lastRankedUid = 0L

        sendGetChallengeRoomStatus()
    }

    /**
     * Join limits restart on each login, whichever user it is.
     */
    override fun onLoginSuccess(uid: Long) {
        challengeJoinCounts.clear()
    }

    override fun setJoinGameEntrance(joinGameEntrance: EJoinGameEntrance) {
        SLog.info("ChallengeTemplateRoomGameImpl", "setJoinGameEntrance $joinGameEntrance, ordinal: ${joinGameEntrance.entrance}")
        this.joinGameEntrance = joinGameEntrance
    }
}
