/*
 * Hosts a game engine view inside a fragment, from launch arguments through teardown. start()
 * packs the game id, url and pk ids into arguments; onCreateView reads them and subscribes to the
 * view model, and onViewCreated shows a background shadow, makes the root transparent and joins
 * the game by building the engine and JS bridge and inserting the engine's view. The root is
 * revealed at prelude end, which comes from the view model or from getTargetDelegate, and the JS
 * side is told the game is ready only once both that reveal and onPKLoading have happened. Every
 * exit goes through quitGame, which runs once, tears down the bridge and engine, then shows the
 * result page or pops back. The bridge and the pk-loaded flag sit in the companion, so they are
 * shared by all instances.
 */
package com.duowan.makefriends.game.nvngame.game.ui

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.gameengine.IEngine
import com.duowan.makefriends.common.provider.gameengine.IEngineStartCallback
import com.duowan.makefriends.common.provider.gameengine.IGameEngineFactoryApi
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.game.R
import com.duowan.makefriends.game.nvngame.game.NVNGameViewModel
import com.duowan.makefriends.game.nvngame.game.jbridge.NVNJBridgeGameImpl
import com.duowan.makefriends.game.nvngame.result.NVNGameResultFragment
import com.duowan.makefriends.game.nvngame.room.fragment.NVNMatchFragment
import com.duowan.makefriends.jbridge.GameJBridge
import com.duowan.makefriends.jbridge.IJsGameDataCallback
import com.duowan.makefriends.pkgame.IPKCallback
import com.duowan.makefriends.pkgame.PKBaseFragment
import com.silencedut.taskscheduler.TaskScheduler

class NVNGameFragment : PKBaseFragment(), IPKCallback.IPKGameJSLoadingCallback {
    private var engine: IEngine? = null
    private lateinit var gameViewModel: NVNGameViewModel
    /**
     * Set on the first quitGame call and never cleared, so the quit button and later quit requests
     * are ignored after that.
     */
    private var quitting: Boolean = false
    private var gameId: String = ""
    private var gameUrl: String = ""
    private val pkIdList = ArrayList<String>()

    companion object {
        private val logger: SLogger = SLoggerFactory.getLogger("NVNGameFragment")
        private var gameJBridge: GameJBridge? = null
        private var pkLoaded = false

        @JvmStatic
        fun start(from: IFragmentSupport, gameId: String, gameUrl: String, pkIdList: List<String>) {
            logger.info("[navigateFrom] from: $from, game: $gameId, url: $gameUrl, pkIdList: $pkIdList")
            val fragment = NVNGameFragment()
            val argument = Bundle()
            argument.putString("KEY_GAME_ID", gameId)
            argument.putString("KEY_GAME_URL", gameUrl)
            argument.putStringArrayList("KEY_PK_ID_LIST", ArrayList(pkIdList))
            fragment.arguments = argument
            from.startNotHideSelf(fragment)
        }
    }

    /**
     * readArguments must run first because the observers and showShadow rely on gameId, and
     * gameViewModel must be assigned before observeViewModel uses it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        readArguments()
        gameViewModel = ModelProvider.getModel(this, NVNGameViewModel::class.java)
        observeViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun observeViewModel() {
        gameViewModel.getPreludeEndLiveData().observe(this, Observer { handlePreludeEnd() })
        // Any non-null stage value is passed straight to quitGame as its type; for example, 3
        // opens the result page and anything else leaves the game.
        gameViewModel.getGameStageLiveData().observe(this, Observer { stage ->
            stage?.let { quitGame(it) }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.game_fragment_nvn_game
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getView()?.findViewById<View>(R.id.nvn_game_back)?.apply {
            setOnClickListener {
                handleQuitClick()
            }
        }

        showShadow()
        // Alpha 0 marks the root as not yet revealed, which is what showRootView and isRootVisible
        // test for.
        hideRootView()
        joinGame()
    }

    /**
     * handlePreludeEnd may be reached both from here and from the prelude live data, and
     * showRootView notifies only on the first reveal.
     */
    override fun getTargetDelegate() {
        super.getTargetDelegate()
        TaskScheduler.a(Runnable {
            handlePreludeEnd()
        },3000)
    }

    private fun readArguments() {
        arguments?.run {
            gameId = getString("KEY_GAME_ID") ?: ""
            gameUrl = getString("KEY_GAME_URL") ?: ""
            // A missing list adds nothing, leaving pkIdList empty.
            pkIdList.addAll(this.getStringArrayList("KEY_PK_ID_LIST") ?: arrayListOf<String>())
        }
    }

    private fun showShadow() {
        getView()?.findViewById<ImageView>(R.id.nvn_game_shadow)?.run {
            visibility = View.VISIBLE
            Images.with(this@NVNGameFragment)
                .load(gameViewModel.getGameBackgroundUrl(gameId))
                .placeholder(R.drawable.game_pk_matching_bg)
                .error(R.drawable.game_pk_matching_bg)
                .into(this)
        }
    }

    private fun hideShadow() {
        getView()?.findViewById<ImageView>(R.id.nvn_game_shadow)?.run {
            visibility = View.GONE
            setImageDrawable(null)
        }
    }

    private fun showRootView() {
        // Notifying only on the change from hidden to visible keeps notifyGameViewVisible and
        // notifyGameReady from firing twice when prelude end arrives more than once.
        if (rootView.alpha != 1f) {
            rootView.alpha = 1f
            gameViewModel.notifyGameViewVisible()
            notifyGameReady()
        }
    }

    private fun hideRootView() {
        rootView.alpha = 0f
    }

    private fun isRootVisible(): Boolean {
        return rootView.alpha == 1f
    }

    private fun handleQuitClick() {
        if (quitting) {
            logger.info("[onQuitClick] quiting, discard")
            return
        }
        // While a game is playing, quitting with type 2 waits for confirmation in the dialog;
        // otherwise it happens at once.
        if (gameViewModel.isGamePlaying()) {
            showOperationDialog(View.OnClickListener {
                quitGame(2)
            })
        } else {
            quitGame(2)
        }
    }

    @SuppressLint("SwitchIntDef")
    private fun quitGame(type: Int) {
        logger.info("[quitGame] type: $type, isQuiting: $quitting")
        if (quitting) {
            return
        }
        // The flag is set before any teardown, so calls that come in again from live data, engine
        // callbacks or the back button return at the check above.
        quitting = true

        // The JS side is told about the exit and the bridge is cleared, so a later notifyGameReady
        // finds no bridge and does nothing.
        gameJBridge?.getGameStatusCallback()?.onPKGameExit()
        gameJBridge = null

        // With no engine, only the flag and bridge are reset here: no result page is shown and no
        // pop happens.
        engine?.run {
            quitGame(R.id.game_root_container, childFragmentManager) {
                val gameView = engine?.getGameView()
                val parent = gameView?.parent as? ViewGroup
                parent?.removeView(gameView)
                showFragment(preFragment)
                // type 3 opens the result page, any other type leaves the game
                if (type != 3) {
                    gameViewModel.quitGame(type)
                    popToMatch()
                } else {
                    NVNGameResultFragment.show(this@NVNGameFragment)
                }
            }
        }
        engine = null
    }

    /**
     * Pops back to NVNMatchFragment if it is found; otherwise only this fragment is popped.
     */
    private fun popToMatch() {
        findFragment(NVNMatchFragment::class.java)?.run {
            popTo(this.javaClass, true)
        } ?: popSelf()
    }

    private fun handlePreludeEnd() {
        logger.info("[onPreludeEnd]")
        showRootView()
        hideFragment(preFragment)
    }

    private fun initGameEngine() {
        logger.info("[initGameEngine] engine: $engine")
        // The engine and bridge are built only once per fragment, while engine is null.
        if (engine == null) {
            val engineFactory = Transfer.getImpl(IGameEngineFactoryApi::class.java)
            // getEngine may return null: then no bridge is built and joinGame quits with type 4.
            engine = engineFactory.getEngine(lifecycle, gameId)?.also {
                val activity = requireActivity() as BaseSupportActivity
                // The uid list given to the bridge is always empty.
                gameJBridge = GameJBridge.newInstance(activity, this@NVNGameFragment, gameId, NVNJBridgeGameImpl(), object : IJsGameDataCallback {
                    override fun getUidList(): List<Long> {
                        return emptyList()
                    }
                }, it.getJBridgeCallback())
                // The bridge is registered on the engine as a message callback, so the engine can
                // pass messages to it.
                it.addMsgCallback(gameJBridge)
            }
        }
    }

    private fun joinGame() {
        logger.info("[joinGame] game: $gameId, url: $gameUrl")
        // With an empty url this returns without quitting, leaving the shadow shown and the root
        // transparent.
        if (TextUtils.isEmpty(gameUrl)) {
            return
        }
        initGameEngine()
        if (engine == null) {
            logger.info("[joinGame] null engine")
            quitGame(4)
            return
        }
        val gameView = engine!!.run {
            val activity = requireActivity() as BaseSupportActivity
            startGame(activity, gameUrl, object : IEngineStartCallback {
                override fun onGamePageReady() {
                    hideShadow()
                }
                override fun onEngineStart(isSuc: Boolean) {
                    if (!isSuc) {
                        // A failed engine start quits with type 6, which takes the leave-the-game
                        // branch of quitGame.
                        quitGame(6)
                    }
                }
            })
            getGameView()
        }
        gameView?.let {
            rootView.run {
                (this as ViewGroup).addView(gameView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }

            // The view model is told to join only after the game view is attached.
            gameViewModel.joinGame(gameId, pkIdList)
        } ?: run {
            logger.info("[joinGame] null game view")
            quitGame(4)
        }
    }

    override fun onPKLoading(value: String?) {
        pkLoaded = true
        notifyGameReady()
    }

    private fun notifyGameReady() {
        // Both conditions are needed, and either may come second: if onPKLoading arrives while the
        // root is still transparent, this returns, and the later showRootView call sends the ready
        // signal instead.
        if (!pkLoaded || !isRootVisible()) {
            return
        }
        gameJBridge?.run {
            getGameStatusCallback()?.onPKGameReady()
        }
    }
}
