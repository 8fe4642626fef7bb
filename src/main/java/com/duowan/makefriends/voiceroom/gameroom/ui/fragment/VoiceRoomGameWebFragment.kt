/*
 * Hosts a single-player game inside a voice-room challenge. It gets a game engine for the game id,
 * starts it on a URL, and lays a loading overlay, a result panel and a live player-status strip
 * over the engine's view. For package games the URL is fetched by id through the view model, and
 * loadGame runs when the LiveData delivers it; other games load at once in initViews. The engine,
 * its JS bridge and this fragment exchange events through callback interfaces, and the fragment
 * registers itself with Transfer in onCreateView and unregisters in onDestroyView. The quit paths
 * run release before popSelf, so the engine is quit and the game reported first.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.fragment

import android.arch.lifecycle.Observer
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.protocol.nano.PkxdGameRoom
import com.duowan.makefriends.common.provider.game.IModulerReport
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload
import com.duowan.makefriends.common.provider.game.singlegame.ISingleGame
import com.duowan.makefriends.common.provider.game.singlegame.ISingleGameCallback
import com.duowan.makefriends.common.provider.game.singlegame.ISingleGameJsCallback
import com.duowan.makefriends.common.provider.game.singlegame.ISingleGameStaticsCallback
import com.duowan.makefriends.common.provider.gameengine.IEngine
import com.duowan.makefriends.common.provider.gameengine.IEnginePerformanceLogApi
import com.duowan.makefriends.common.provider.gameengine.IEngineStartCallback
import com.duowan.makefriends.common.provider.gameengine.IGameEngineFactoryApi
import com.duowan.makefriends.common.provider.jbridge.IGetGameExitCallback
import com.duowan.makefriends.common.provider.jbridge.IJBridgeWebUICallback
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.web.IWeb
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.voiceroom.gameroom.api.IChallengeTemplateRoomGameApi
import com.duowan.makefriends.voiceroom.gameroom.callback.GameRoomCallbacks
import com.duowan.makefriends.voiceroom.gameroom.dispather.KxdGameRoomDispatcher
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import com.duowan.makefriends.voiceroom.gameroom.ui.dialog.GameFinishDialog
import com.duowan.makefriends.voiceroom.gameroom.ui.dialog.GameQuitDialog
import com.duowan.makefriends.voiceroom.gameroom.ui.viewmodel.VoiceRoomGameWebViewModel
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.GameUserStatusView
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.VoiceRoomGameResultView
import com.silencedut.taskscheduler.TaskScheduler
import com.yy.duowan.voiceroom.R

import java.util.Random

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

class VoiceRoomGameWebFragment : BaseSupportFragment(), ISingleGameJsCallback,
        IJBridgeWebUICallback, GameRoomCallbacks.GameNoResult, GameRoomCallbacks.GameResult, GameRoomCallbacks.RoomRankNotify {

    private var closeButton: ImageView? = null
    var loadingWolfView: ImageView? = null
    // Shows the loading background and restarts the loading animation
    private val loadingRunnable = Runnable {
        loadBgView?.visibility = View.VISIBLE
        loadingWolfView?.visibility = View.VISIBLE
        loadingWolfView?.setImageResource(singleGame.gameLoadingIcon())
        loadingAnimation = loadingWolfView?.drawable as AnimationDrawable
        // Stopping before starting makes a repeated post restart the animation from its first
        // frame instead of continuing it.
        loadingAnimation?.stop()
        loadingAnimation?.start()
    }
    /**
     * Set by loadGame and cleared by release; a null engine is what makes popUp and a second
     * release skip quitting.
     */
    private var engine: IEngine? = null
    private var resultView: VoiceRoomGameResultView? = null
    private var userStatusView: GameUserStatusView? = null

    private var finishDialog: GameFinishDialog? = null

    private var gameUrl: String? = null
    private var isH5Game: Boolean? = null
    private var gameId: String? = null
    private var loadingAnimation: AnimationDrawable? = null
    private var viewModel: VoiceRoomGameWebViewModel? = null
    /**
     * The bridge created in loadGame; it is kept as Any and narrowed to IGetGameExitCallback only
     * in onGameResultLost.
     */
    private var jBridge: Any? = null

    private var loadBgView: ImageView? = null

    override fun getLayoutId() = R.layout.vr_game_layout
    protected val singleGame: ISingleGame = Transfer.getImpl(ISingleGame::class.java)
    /**
     * Set in initViews; updateGameStatus ignores rank notifications for 10 seconds after this
     * time.
     */
    private var lastLoadTime = 0L
    private var gameStarted = true
    /**
     * Overwritten in initViews from IDownload; it decides whether the URL comes from the view
     * model and whether release stops the loading animation.
     */
    private var isPackageGame = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Transfer.register(this)
        viewModel = VoiceRoomGameWebViewModel()
        // Observed with the fragment as lifecycle owner, so LiveData delivers URLs only while the
        // fragment is at least started.
        viewModel?.getGameUrlLiveData()?.observe(this, Observer {
            gameUrl = it
            loadGame()
        })
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initViews(rootView: View) {
        val viewGroup = rootView as? ViewGroup
        lastLoadTime = System.currentTimeMillis()
        gameUrl = arguments!!.getString(KEY_GAME_URL)
        gameUrl = Transfer.getImpl(IWeb::class.java).appendWebToken(gameUrl)

        isH5Game = arguments!!.getBoolean(KEY_IS_H5_GAME)
        gameId = arguments!!.getString(KEY_GAME_ID)
        SLog.info(TAG, "initViews: url:${gameUrl} gameId:${gameId}")
        // With a non-null root, inflate attaches the title layout to that root and returns the
        // root itself, so the findViewById calls below search the whole fragment layout.
        var titleView = LayoutInflater.from(context)?.inflate(R.layout.vr_single_game_title, viewGroup)
        loadBgView = titleView?.findViewById(R.id.game_load_bg)
        loadBgView?.setImageResource(singleGame.gamePkMatchingBg())
        loadingWolfView = titleView?.findViewById(R.id.loading_wolf)
        closeButton = titleView?.findViewById(R.id.game_close)
        closeButton?.setImageResource(singleGame.gameIconClose())
        closeButton?.setOnClickListener {
            showQuitDialog()
        }
        // A missing id is checked as an empty string.
        isPackageGame = Transfer.getImpl(IDownload::class.java).isPackageGame(gameId ?: "")
        if (isPackageGame) {
            loadBgView?.visibility = View.VISIBLE
            // The loading view is shown while the URL is fetched by id. loadGame then runs when
            // gameUrl delivers it.
            TaskScheduler.getMainHandler().post(loadingRunnable)
            gameId?.let {
                viewModel?.requestGameUrl(it)
            }

        } else {
            loadBgView?.visibility = View.GONE
            loadingWolfView?.visibility = View.GONE
            loadGame()
        }
        // The result and status overlays are added after the title layout, so they draw above it;
        // the result panel stays hidden until onGameResult.
        resultView = VoiceRoomGameResultView(activity)
        viewGroup?.addView(resultView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        resultView?.visibility = View.GONE

        userStatusView = GameUserStatusView(activity)
        viewGroup?.addView(userStatusView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))


    }

    private fun showQuitDialog() {
        GameQuitDialog.showDialog(R.id.webview_root, fragmentManager, View.OnClickListener {
            // Pops only when the engine reports a successful quit; if the engine is already null,
            // quitGame isn't reached and this callback never runs.
            release({
                if (it) {
                    popSelf()
                }
            })
        })
    }

    /**
     * Runs once from initViews for non-package games, or on each URL the view model delivers for
     * package games. The bridge gets this fragment as both JS callback and web UI callback and is
     * added to the engine as a message callback, and the preload script is set before startGame so
     * it is in place when the page loads.
     */
    private fun loadGame() {
        gameId?.let { id ->
            var engine = Transfer.getImpl(IGameEngineFactoryApi::class.java).getEngine(lifecycle, id)
            engine?.let {
                val singleGame = Transfer.getImpl(ISingleGame::class.java)
                jBridge = singleGame.newSingleGameJBridge(activity as BaseSupportActivity, this, id, this, it.getJBridgeCallback())
                it.addMsgCallback(jBridge)
            }
            this.engine = engine
        }
        engine?.let {
            it.setPreloadJs(it.getSingleGamePostMessageJs() ?: "")
        }
        gameUrl?.let {
            engine?.startGame(activity as BaseSupportActivity, it, object : IEngineStartCallback {
                override fun onGamePageReady() {
                    Transfer.getImpl(IEnginePerformanceLogApi::class.java).logGameEvent("onSingGameStart-单机游戏开始")
                    Transfer.getDispatcher(ISingleGameStaticsCallback::class.java).onSingGameStart()
                    SLog.info(TAG, "onGamePageReady")

                }

                // A failed start releases the engine without a callback, so the fragment stays
                // open.
                override fun onEngineStart(isSuc: Boolean) {
                    if (!isSuc) {
                        release()
                    }
                }

            })
        }
        // Index 0 keeps the game view beneath the title, result and status overlays, also when the
        // URL arrives after those were added.
        if (engine?.getGameView() != null) {
            (rootView as? ViewGroup)?.addView(engine?.getGameView(), 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Detaches the engine's view from whatever parent holds it; onDestroyView calls this before
     * the view hierarchy goes away.
     */
    private fun removeGameView() {
        val gameView = engine?.getGameView()
        (gameView?.parent as? ViewGroup)?.removeView(gameView)
    }

    companion object {

        private val KEY_GAME_URL = "gameUrl"
        private val KEY_GAME_ID = "gameid"
        private val KEY_IS_H5_GAME = "isH5Game"
        @JvmStatic
        fun createWithGameId(gameId: String): VoiceRoomGameWebFragment {
            val fragment = VoiceRoomGameWebFragment()
            val args = Bundle()
            val url = Transfer.getImpl(ISingleGame::class.java).getSingleGameUrl(gameId)
            args.putString(KEY_GAME_ID, gameId)
            args.putString(KEY_GAME_URL, url)
            args.putBoolean(KEY_IS_H5_GAME, false)
            fragment.arguments = args
            Transfer.getDispatcher(ISingleGameCallback.IGameFragmentLifeCallBack::class.java).onGameFragmentCreate(gameId)
            return fragment
        }

        private val TAG = "VoiceRoomGameWebFragment"
    }


    /**
     * Always consumes back. While the result panel is visible nothing happens; otherwise the quit
     * dialog opens.
     */
    override fun onBackPressedSupport(): Boolean {
        if (resultView?.visibility != View.VISIBLE) {
            showQuitDialog()
        }
        return true
    }


    /**
     * Called from onCloseWeb. The engine check means a call after release does nothing.
     */
    fun popUp() {
        SLog.info(TAG, "popUp")
        if (engine != null) {
            release({
                if (it) {
                    popSelf()
                }
            })
        }
    }

    override fun onDestroyView() {
        Transfer.unregister(this)
        removeGameView()
        // Notifies listeners of the destroy, pairing with the create dispatched in
        // createWithGameId.
        Transfer.getDispatcher(ISingleGameCallback.IGameFragmentLifeCallBack::class.java).onGameFramgentDestoty()
        super.onDestroyView()

    }

    override fun getStatusBarMode(): Int = 3



    override fun hideCloseBtn() {
    }


    /**
     * Stops the loading overlay for package games, asks the engine to quit and passes the outcome
     * to callback, with null counting as false. The engine is reported and cleared right after
     * quitGame is called, before its result arrives, so later calls skip both quitting and
     * reporting. The pending loading runnable is removed so the overlay can't reappear after
     * release.
     */
    private fun release(callback: ((Boolean) -> Unit)? = null) {
        SLog.info(TAG, "release")
        gameId?.let {
            if (isPackageGame) {
                stopLoadingAnimation()
            }
        }
        engine?.quitGame {
            if (it == true) {
                SLog.info(TAG, "Quit game success.")
            }
            callback?.invoke(it == true)
        }
        if (engine != null) {
            // The module report is made only for a non-empty id.
            if (gameId != null && gameId != "") {
                Transfer.getImpl(IModulerReport::class.java).report(gameId!!)
            }
            engine = null
        }
        TaskScheduler.getMainHandler().removeCallbacks(loadingRunnable)
        KxdGameRoomDispatcher.INSTANCE.cancelReport()

    }

   override fun onPageReady() {}

    override fun stopLoadingAnimation() {
        // Posted to the main handler so the view changes run on the main thread, whichever thread
        // calls this.
        TaskScheduler.getMainHandler().post {
            loadBgView?.visibility = View.GONE
            loadingWolfView?.visibility = View.GONE
            loadingAnimation?.stop()
        }
    }

   /**
    * When the game signals a start, the loading overlay is shown again through the same runnable
    * used in initViews.
    */
   override fun onSingleGameStart(isStart: Boolean) {
        gameStarted = isStart
        if (isStart) {
            TaskScheduler.getMainHandler().post(loadingRunnable)
        }
    }

    override fun onSingleGameProgressiveReport(result: String) {
    }

    /**
     * The raw result string is forwarded unchanged to the challenge room API.
     */
    override fun onSingleGameFinalReport(result: String) {
        Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java).reportGameResult(result)
    }

    override fun onCloseWeb() {
        SLog.info(TAG, "[onCloseWeb]")
        popUp()
    }

    /**
     * Tells the game it has exited by passing an empty JSON object to the bridge's exit callback,
     * if the bridge provides one.
     */
    override fun onGameResultLost() {
        SLog.info(TAG, "onGameResultLost")
        (jBridge as? IGetGameExitCallback)?.getGameExitCallback()?.appGameExit("{}")
    }

    /**
     * Shows the result panel with score, rank, prize pool (0 when unset) and seconds left in the
     * round, then hides the status strip and close button. Example: round end 1000120 s and now
     * 1000000500 ms, which is 1000000 s, give 120 seconds left.
     */
    override fun onGameResult(type: String, score: Long, rank: Long) {
        SLog.info(TAG, "onGameResult: type = ${type}, score = ${score}, rank = $rank")
        resultView?.visibility = View.VISIBLE
        resultView?.setMyScore(score)
        resultView?.setMyRank(rank)
        resultView?.setAward(Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java).totalPrizePoll().value
                ?: 0L)
        resultView?.setTimeLess(Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java).gameEndTimeSecond() - System.currentTimeMillis() / 1000)
        resultView?.setTip(buildTipText())
        Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java).currentGameEntry()?.gameId?.let {
            GameRoomStatics.getInstance().getGameRoomAndCardReport().reportResultPage(it,GameRoomStatics.getInstance().startTime)
        }

        // Acts only when showFinishDialog has already created the dialog.
        finishDialog?.setBlockClickArg()
        userStatusView?.visibility = View.INVISIBLE
        closeButton?.visibility = View.INVISIBLE

    }


    /**
     * pkType 2 and 3 give a rank tip, any other type gives a plain tip, and no config gives an
     * empty string. The span end is the length of the rank part plus the 5-character prefix.
     * Example: pkType 3 and topPercent 10 put "10%" at indices 5 to 8, so textLength is 3 + 5 = 8.
     */
    private fun buildTipText(): CharSequence {
        Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java).getConfig()?.let { config ->
            val text: String
            val textLength: Int
            if (2 == config.pkType.toInt()) {
                text = "本轮排名前${config.topPercent}均可获奖"
                textLength = "${config.topPercent}".length + 5
            } else if (3 == config.pkType.toInt()) {
                text = "本轮排名前${config.topPercent}%均可获奖"
                textLength = "${config.topPercent}%".length + 5
            } else {
                return "参与即可获奖"
            }
            // Highlight the rank part that follows the 5-character prefix
            val spannableString = SpannableString(text)
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#fff100")), 5, textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The rank part is scaled by this factor, which is below 1, so it renders slightly
            // smaller than the prefix.
            spannableString.setSpan(RelativeSizeSpan(0.9444444f), 5, textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }
        return ""
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultVerticalAnimator()
    }

    /**
     * Finished notifications are ignored; unfinished ones refresh the status strip.
     */
    override fun onGameRankNotify(gameRankNotify: PkxdGameRoom.GameRoomChallengeAllGameResultNotify?) {
        SLog.info(TAG, "onGameRankNotify: $gameRankNotify")
        gameRankNotify?.let { notify ->
            if (!notify.isFinished) {
                userStatusView?.let {
                    updateGameStatus(it, notify.results)
                }
            }
        }
    }

    /**
     * Runs at most once: it needs the result panel hidden and no dialog yet, and afterwards the
     * dialog is kept in finishDialog. It then reports the display and dispatches onGameResultLost
     * to GameNoResult receivers, an interface this fragment implements.
     */
    private fun showFinishDialog() {
        if (resultView!!.visibility != View.VISIBLE && finishDialog == null) {
            val finishDialog = GameFinishDialog()
            finishDialog.setCountdownSeconds(Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java).getFinishTypeDenyUserOperateTime())
            finishDialog.show(R.id.webview_root, fragmentManager)
            this.finishDialog = finishDialog
            GameRoomStatics.getInstance().getGameRoomAndCardReport().reportFunction("account_show")
            Transfer.getDispatcher(GameRoomCallbacks.GameNoResult::class.java).onGameResultLost()
        }

    }


    /**
     * Skips notifications within 10 seconds of lastLoadTime. Near the end the remaining time is
     * rounded to a 5 or 10 second message and the finish dialog opens. Example: round end 2000 s
     * and now 1993 s give timeLess 7, so the 10 second message shows.
     */
    private fun updateGameStatus(view: GameUserStatusView, results: Array<PkxdGameRoom.GameRoomAllGameResult>) {
        val currentTM = System.currentTimeMillis()
        if (currentTM - lastLoadTime < 10000) {
            return
        }
        var timeLess = Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java).gameEndTimeSecond() - System.currentTimeMillis() / 1000
        if (timeLess <= 10) {
            view.setGameStatus("离本轮挑战结束还有${if (timeLess <= 5) 5 else 10}秒")
            showFinishDialog()
            return
        }

        // Randomly show either the top player's name or the number of finished players
        if (results.isNotEmpty() && Random().nextInt(2) != 0) {
            // Only reached with non-empty results, so the first entry exists.
            val uid = results[0].userId
            SLog.debug(TAG, "uid: $uid")
            // The observer is attached with observeForever and removes itself from the LiveData of
            // getUserInfo(uid) on the first value, so each notify sets the top player's name at
            // most once.
            val observer = object : Observer<UserInfo?> {
                override fun onChanged(u: UserInfo?) {
                    SLog.debug(TAG, "UserInfo: ${u}")
                    Transfer.getImpl(IPersonal::class.java).getUserInfo(uid).removeObserver(this)
                    if (u != null) {
                        view.setGameStatus("${u.nickname}排名第一")
                    }
                }
            }
            Transfer.getImpl(IPersonal::class.java).getUserInfo(uid).observeForever(observer)
        } else {
            // Also reached with empty results, which shows a count of 0.
            view.setGameStatus("${results.size}人已完成挑战")
        }


    }

    override fun createToastTags(): List<String> = listOf("all")

    override fun onHideCloseButton() {
        hideCloseBtn()
    }

}
