/*
 * Hosts a single-player game in a fragment. The arguments give a game id, a URL and an H5 flag.
 * initViews then either asks the view model for a game URL, posting the loading animation first,
 * or starts the engine at once. Both paths end in loadGameEngine. It gets an engine for the id,
 * wires a JS bridge whose callbacks come back to this fragment, starts the game at the URL and
 * puts the engine's view at the bottom of the game container. popUpFragment leaves through
 * releaseGame, which reports the exit and quits the engine before the fragments beneath are shown
 * and this one is popped.
 */
package com.duowan.makefriends.game.singlegame.fragment

import android.arch.lifecycle.Observer
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.duowan.makefriends.api.IGameInside
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload
import com.duowan.makefriends.common.provider.game.singlegame.ISingleGame
import com.duowan.makefriends.common.provider.game.singlegame.ISingleGameCallback
import com.duowan.makefriends.common.provider.game.singlegame.ISingleGameJsCallback
import com.duowan.makefriends.common.provider.game.singlegame.ISingleGameStaticsCallback
import com.duowan.makefriends.common.provider.gameengine.IEngine
import com.duowan.makefriends.common.provider.gameengine.IEnginePerformanceLogApi
import com.duowan.makefriends.common.provider.gameengine.IEngineStartCallback
import com.duowan.makefriends.common.provider.gameengine.IGameEngineFactoryApi
import com.duowan.makefriends.common.provider.jbridge.IJBridgeWebUICallback
import com.duowan.makefriends.common.provider.online.IUserOnlineStatus
import com.duowan.makefriends.common.provider.taglog.IPKGameLogApi
import com.duowan.makefriends.common.provider.web.IWeb
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.NetworkUtils
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.game.R
import com.duowan.makefriends.game.dispather.XhPkSingleLannoVo
import com.duowan.makefriends.game.singlegame.viewmodel.SingleGameWebViewModel
import com.silencedut.taskscheduler.TaskScheduler

/**
 * Open so that subclasses can override onLoadBgReady and onLeaveGame; the class also serves as the
 * JS and web UI callback handed to the game bridge.
 */
open class SingleGameWebFragment : BaseSupportFragment(), ISingleGameJsCallback, IJBridgeWebUICallback {
    /**
     * Set by loadGameEngine and cleared by releaseGame; while it is null, releaseGame reports
     * success at once.
     */
    private var engine: IEngine? = null
    private var viewModel: SingleGameWebViewModel? = null
    private var gameContainer: ViewGroup? = null
    /**
     * Set in initViews; releaseGame turns the elapsed time into whole seconds for the H5 exit
     * report, e.g. 95,400 ms gives 95.
     */
    private var startTime: Long? = 0L

    private var controlContainer: ViewGroup? = null
    private var loadBgView: View? = null
    private var closeButton: ImageView? = null
    private var loadingWolf: ImageView? = null
    private var loadingAnimation: AnimationDrawable? = null
    private var gameId: String? = null
    private var isH5Game: Boolean? = null
    private var url: String? = null
    private val logTag: String = Transfer.getImpl(IPKGameLogApi::class.java).getLogTag("SingleGameWebFragment")

    /**
     * Both runnables are fixed instances so releaseGame can remove exactly these pending posts
     * from the main handler.
     */
    private var loadingRunnable: Runnable = AnimationLoadingRunnable()
    private var stopRunnable: Runnable = AnimationStopRunnable()
    /**
     * Overwritten in initViews from IDownload; true takes the path that requests a URL first,
     * false starts the engine directly.
     */
    private var isPackageGame: Boolean = true

    override fun getLayoutId(): Int = R.layout.game_kxd_game_view

    override fun createSwitchStates(): BooleanArray {
        return booleanArrayOf(true, true)
    }

    override fun getStatusBarMode(): Int {
        return 3
    }

    open fun onLoadBgReady(loadBg: View?) {}

    override fun onPageReady() {
    }

    /**
     * The screen stays on only while this page is visible.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()

        keepScreenOn()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()

        clearKeepScreenOn()
    }

    /**
     * Repeats the start branch of initViews after emptying the game container, but neither hides
     * fragments nor sends the online-status request.
     */
    fun getTargetDelegate() {
        gameContainer?.removeAllViews()
        if (isPackageGame) {
            postLoadingAnimation()
            viewModel?.requestGameUrl(gameId ?: "")
        } else {
            loadBgView?.visibility = View.GONE
            loadingWolf?.visibility = View.GONE
            loadGameEngine()
        }
    }

    /**
     * Back is always consumed; the page leaves only when releaseGame reports success.
     */
    override fun onBackPressedSupport(): Boolean {
        popUpFragment()
        return true
    }

    override fun initViews(rootView: View) {
        startTime = System.currentTimeMillis()
        gameContainer = rootView.findViewById<ViewGroup>(R.id.game_view_container)
        controlContainer = rootView.findViewById<ViewGroup>(R.id.control_view_container)
        val bundle = arguments
        if (bundle != null) {
            val initUrl = bundle.getString(gameUrlKey)
            // The stored URL carries the web token; without arguments url stays null and
            // loadGameEngine will not start a game.
            url = Transfer.getImpl(IWeb::class.java).appendWebToken(initUrl)
            gameId = bundle.getString(gameIdKey)
            isH5Game = bundle.getBoolean(h5GameKey)
        }
        SLog.info(logTag, "initViews: url:$url gameId:$gameId")
        val inflater = LayoutInflater.from(context)
        if (inflater != null) {
            // inflate with a root attaches the title layout and returns controlContainer, so the
            // lookups below search that container.
            val titleView = inflater.inflate(R.layout.game_singler_title, controlContainer)
            if (titleView != null) {
                loadBgView = titleView.findViewById<View>(R.id.game_load_bg)
                loadingWolf = titleView.findViewById<ImageView>(R.id.loading_wolf)
                closeButton = titleView.findViewById<ImageView>(R.id.game_close)
                closeButton?.setOnClickListener { popUpFragment() }
            }
        }
        viewModel = ModelProvider.getModel(this, SingleGameWebViewModel::class.java)
        // The observer is in place before requestGameUrl below, so the URL it delivers reaches
        // loadGameEngine.
        observeViewModel()
        onLoadBgReady(loadBgView)
        isPackageGame = Transfer.getImpl(IDownload::class.java).isPackageGame(gameId ?: "")
        if (isPackageGame) {
            postLoadingAnimation()
            viewModel?.requestGameUrl(gameId ?: "")

            // Package games also hide the fragment two levels down; popToParentFragment shows it
            // again on leaving.
            pushToParentFragment()
        } else {
            loadBgView?.visibility = View.GONE
            loadingWolf?.visibility = View.GONE
            loadGameEngine()
        }
        // The previous fragment is hidden in both cases and shown again by popUpFragment.
        hideFragment(preFragment)

        Transfer.getImpl(IUserOnlineStatus::class.java).sendSingleGameInReq(gameId)
    }

    override fun onDestroyView() {
        // Drops the engine's view before the view hierarchy goes; the dispatch pairs with
        // onGameFragmentCreate in newInstance.
        gameContainer?.removeAllViews()
        Transfer.getDispatcher(ISingleGameCallback.IGameFragmentLifeCallBack::class.java).onGameFramgentDestoty()
        super.onDestroyView()
    }

    /**
     * Reports the exit, quits the engine and cancels pending animation tasks.
     */
    private fun releaseGame(onReleased: ((Boolean) -> Unit)? = null) {
        SLog.info(logTag, "release")
        val id = gameId
        if (id != null) {

            if (isH5Game == true) {
                // startTime is set in initViews, so the non-null assertion holds once views were
                // created; integer division truncates to seconds.
                Transfer.getImpl(IGameInside::class.java).reportExitH5Game(id, ((System.currentTimeMillis() - startTime!!) / 1000).toInt())
            } else {
                // Non-H5 games stop the loading overlay and request middle-page info for the id
                // instead of reporting play time.
                stopLoadingAnimation()
                XhPkSingleLannoVo.getInstance().sendPKSingleGetMiddlePageInfoReq(id)
            }
            Transfer.getImpl(IUserOnlineStatus::class.java).sendSingleGameOutReq(id)
            Transfer.getDispatcher(ISingleGameCallback.ISingGameExit::class.java).onSingleGameExit(id)
        }

        // onReleased is called from quitGame's callback, or at once when there is no engine.
        if (engine != null) {
            engine!!.quitGame { success ->
                if (success == true) {
                    SLog.info(logTag, "Quit game success.")
                }
                onReleased?.invoke(success == true)
            }
        } else {
            onReleased?.invoke(true)
        }
        // Cleared even while quitGame is still pending, so a second release calls onReleased with
        // true at once.
        engine = null
        // Drops queued start/stop posts so they cannot change the overlay after release.
        TaskScheduler.getMainHandler().removeCallbacks(loadingRunnable)
        TaskScheduler.getMainHandler().removeCallbacks(stopRunnable)
    }

    // Shows the fragment two levels below this one again.
    private fun popToParentFragment() {
        val parent = preFragment
        if (parent != null && parent is BaseSupportFragment) {
            val parentParent = parent.preFragment
            if (parentParent != null) {
                showFragment(parentParent)
            }
        }
    }

    // Hides the fragment two levels below this one.
    private fun pushToParentFragment() {
        val parent = preFragment
        if (parent != null && parent is BaseSupportFragment) {
            val parentParent = parent.preFragment
            if (parentParent != null) {
                hideFragment(parentParent)
            }
        }
    }

    /**
     * Called as the page leaves its game, before it pops (the landscape page turns the screen
     * back to portrait here).
     */
    open fun onLeaveGame() {}

    private fun popUpFragment() {
        SLog.info(logTag, "popUp")
        // onLeaveGame runs before release, so subclass changes happen while the game is still up.
        onLeaveGame()

        releaseGame {
            // Nothing is shown or popped when release fails, so a failed quit leaves this page in
            // place.
            if (it) {
                showFragment(preFragment)
                popToParentFragment()
                popSelf()
            }
        }
    }

    /**
     * Loads the game again in place (the result page's "play again" when this page is reused).
     */
    fun reloadGame() {
        loadGameEngine()
    }

    private fun loadGameEngine() {
        // An engine needs gameId and starting needs url; if either is missing no game starts.
        val id = gameId
        if (id != null) {
            engine = Transfer.getImpl(IGameEngineFactoryApi::class.java).getEngine(lifecycle, id)
            if (engine != null) {
                // This fragment is passed both as the JS callback and as the web UI callback of
                // the bridge.
                val jBridge = Transfer.getImpl(ISingleGame::class.java).newSingleGameJBridge(activity as BaseSupportActivity, this, id, this, engine!!.getJBridgeCallback())
                engine!!.addMsgCallback(jBridge)
            }
            // The preload script is set before startGame; an engine without one gets an empty
            // string.
            engine?.setPreloadJs(engine?.getSingleGamePostMessageJs() ?: "")
        }
        if (url != null && engine != null) {
            engine!!.startGame(activity as BaseSupportActivity, url!!, object : IEngineStartCallback {
                override fun onGamePageReady() {
                    Transfer.getImpl(IEnginePerformanceLogApi::class.java).logGameEvent("onSingGameStart-单机游戏开始")
                    Transfer.getDispatcher(ISingleGameStaticsCallback::class.java).onSingGameStart()
                    SLog.info(logTag, "onGamePageReady")
                }

                override fun onEngineStart(isSuc: Boolean) {
                    if (!isSuc) {
                        // A failed start releases the game without a follow-up, so the page stays
                        // open.
                        releaseGame()
                    }
                }
            })
        }
        val gameView = engine?.getGameView()
        // Index 0 keeps the game view beneath any other children of the container.
        gameView?.let { gameContainer?.addView(it, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
    }

    override fun onSingleGameProgressiveReport(result: String) {
        // Passes the intermediate result on with this page's game id.
        Transfer.getImpl(IGameInside::class.java).onSingleGameProgressiveReport(gameId, result)
    }

    override fun onSingleGameFinalReport(result: String) {
        if (NetworkUtils.isNetworkAvailable()) {
            // With network the game is released first; the final report is then sent and the
            // result page opens on each LiveData emission, observed with this fragment as
            // lifecycle owner.
            releaseGame {
                val liveData = Transfer.getImpl(IGameInside::class.java).onSingleGameFinalReport(gameId, result)
                liveData.observe(this@SingleGameWebFragment, Observer {
                    SingleResultFragment.start(this@SingleGameWebFragment)
                })
            }
        } else {
            if (activity != null) {
                // Without network the page leaves on the UI thread through the activity; it is
                // skipped when the fragment is detached.
                activity!!.runOnUiThread { popUpFragment() }
            }
            SLog.info(logTag, "[onSingleGameFinalReport] No network!")
        }
    }

    private fun observeViewModel() {
        if (viewModel != null) {
            val gameUrl = viewModel!!.gameUrlLiveData
            if (gameUrl != null) {
                // Every emitted URL replaces url and loads the engine again.
                gameUrl.observe(this, Observer { s ->
                    url = s
                    loadGameEngine()
                })
            }
        }
    }

    override fun onSingleGameStart(isStart: Boolean) {
        if (isStart) {
            // A reported game start replays the loading animation from its first frame.
            TaskScheduler.getMainHandler().post(loadingRunnable)
        }
    }

    override fun hideCloseBtn() {
        // Posted to the main handler so the view change runs on the main thread.
        TaskScheduler.getMainHandler().post { closeButton?.visibility = View.GONE }
    }

    override fun stopLoadingAnimation() {
        // Stop is posted too, so it runs after any start already queued on the same handler.
        postStopAnimation()
    }

    override fun onHideCloseButton() {
        SLog.info(logTag, "[onHideCloseButton]")
        hideCloseBtn()
    }

    override fun onCloseWeb() {
        SLog.info(logTag, "[onCloseWeb]")
        popUpFragment()
    }

    private fun postLoadingAnimation() {
        TaskScheduler.getMainHandler().post(loadingRunnable)
    }

    private fun postStopAnimation() {
        TaskScheduler.getMainHandler().post(stopRunnable)
    }

    private inner class AnimationLoadingRunnable : Runnable {

        override fun run() {
            loadBgView?.visibility = View.VISIBLE
            loadingWolf?.visibility = View.VISIBLE
            loadingWolf?.setImageResource(R.drawable.game_loading_icon)
            // The cast expects game_loading_icon to be an AnimationDrawable; stop then start
            // restarts it from the first frame.
            loadingAnimation = loadingWolf?.drawable as AnimationDrawable
            loadingAnimation?.stop()
            loadingAnimation?.start()
        }

    }

    private inner class AnimationStopRunnable : Runnable {

        override fun run() {
            // Hides the overlay and stops whichever animation the loading runnable last started.
            loadBgView?.visibility = View.GONE
            loadingWolf?.visibility = View.GONE
            loadingAnimation?.stop()
        }

    }

    companion object {
        /**
         * Keys shared by newInstance when writing the arguments and initViews when reading them.
         */
        private val gameIdKey = "gameId"
        private val gameUrlKey = "gameUrl"
        private val h5GameKey = "isH5Game"

        @JvmStatic
        fun newInstance(gameId: String, url: String, isH5: Boolean): SingleGameWebFragment {
            var fragment = SingleGameWebFragment()
            // The fragment may be swapped for the game id before arguments are set, so the
            // arguments go onto whichever instance is returned.
            fragment = SingleGameWebFragmentH.chooseFragmentForGame(fragment, gameId)
            val args = Bundle()
            args.putString(gameIdKey, gameId)
            args.putString(gameUrlKey, url)
            args.putBoolean(h5GameKey, isH5)
            fragment.setArguments(args)

            // Announces the created game fragment; onDestroyView sends the matching destroy
            // dispatch.
            Transfer.getDispatcher(ISingleGameCallback.IGameFragmentLifeCallBack::class.java).onGameFragmentCreate(gameId)
            return fragment
        }
    }
}
