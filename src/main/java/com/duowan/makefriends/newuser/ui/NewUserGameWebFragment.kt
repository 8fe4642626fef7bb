/*
 * Runs a single game for new users inside a fragment and handles its loading overlay and exit.
 * newInstance packs the game id, URL and H5 flag into arguments, and initViews reads them and
 * builds a title overlay with a close button. For a package game, initViews shows a looping
 * loading animation and asks the view model for the URL, whose LiveData then calls initEngine; for
 * any other game, initEngine runs at once. initEngine gets an engine, registers a JS bridge built
 * with this fragment, sets a preload script, starts the game and adds its view. Back, the close
 * dialog and the final report all go through release, which quits the engine, clears it and drops
 * pending animation posts.
 */
package com.duowan.makefriends.newuser.ui

import android.arch.lifecycle.Observer
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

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
import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.common.provider.setting.callback.MsgBoxCallback
import com.duowan.makefriends.common.provider.web.IWeb
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.ui.dialog.MessageBox
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.newuser.R
import com.duowan.makefriends.newuser.viewmodel.NewUserGameWebViewModel
import com.silencedut.taskscheduler.TaskScheduler

import me.yokeyword.fragmentation.ISupportFragment

/**
 * Implements ISingleGameJsCallback and is handed to the bridge in initEngine, so the report,
 * loading and close-button methods at the end of the class are its entry points.
 */
class NewUserGameWebFragment: BaseSupportFragment(),ISingleGameJsCallback{

    companion object {
        // Bundle argument keys
        private val GAME_ID_KEY = "gameId"
        private val GAME_URL_KEY = "gameUrl"
        private val IS_H5_GAME_KEY = "isH5Game"

        @JvmStatic
        fun newInstance(gameId: String, url: String,isH5Game: Boolean): NewUserGameWebFragment {
            val fragment = NewUserGameWebFragment()
            val args = Bundle()
            args.putString(GAME_ID_KEY, gameId)
            args.putString(GAME_URL_KEY, url)
            args.putBoolean(IS_H5_GAME_KEY,isH5Game)
            fragment.arguments = args
            Transfer.getCallback(ISingleGameCallback.IGameFragmentLifeCallBack::class.java).onGameFragmentCreate(gameId)
            return fragment
        }
    }

    private val logTag = NewUserGameWebFragment::class.java.simpleName

    private var controlViewContainer: ViewGroup? = null
    private var gameViewContainer: ViewGroup? = null
    private var closeView: ImageView? = null
    /**
     * Null until initEngine gets one, and set back to null by release; popUp checks it to decide
     * who pops the fragment.
     */
    private var engine : IEngine? = null
    private var gameUrl: String? = null
    private var gameId : String?= null
    private var isH5Game: Boolean? = null


    private var loadBgView:ImageView?=null
    private var loadingWolfView:ImageView?=null

    private var animationDrawable: AnimationDrawable? = null


    private val loadingRunnable : Runnable = AnimationLoadingRunnable()
    private val stopRunnable : Runnable = AnimationStopRunnable()

    private var viewModel : NewUserGameWebViewModel?=null

    private val singleGame = Transfer.getImpl(ISingleGame::class.java)

    /**
     * Starts as true and is overwritten in initViews; release uses it to decide whether to stop
     * the loading animation.
     */
    private var isPackageGame = true


    override fun getLayoutId(): Int = R.layout.nu_game_layout

    override fun createSwitchStates(): BooleanArray  = booleanArrayOf(true,true)

    override fun initViews(rootView: View) {
        gameViewContainer = rootView.findViewById(R.id.game_view_container)
        controlViewContainer = rootView.findViewById(R.id.control_view_container)

        arguments?.let {
            gameUrl = it.getString(GAME_URL_KEY)
            // For package games, the LiveData observer later replaces this value with the URL from
            // the view model.
            gameUrl = Transfer.getImpl(IWeb::class.java).appendWebToken(gameUrl)
            gameId = it.getString(GAME_ID_KEY)
            isH5Game =  it.getBoolean(IS_H5_GAME_KEY)
        }

        SLog.i(logTag,"initViews: url:$gameUrl gameId:$gameId")
        LayoutInflater.from(context)?.let {
            // With a non-null root, inflate attaches the layout and returns the container, so the
            // lookups below search the whole control container.
            val view = it.inflate(R.layout.nu_game_title,controlViewContainer)
            view?.let {v: View ->
                loadBgView = view.findViewById(R.id.game_load_bg)
                loadBgView?.setImageResource(singleGame.gamePkMatchingBg())
                loadingWolfView  = view.findViewById(R.id.loading_wolf)
                closeView = view.findViewById(R.id.game_close)
                closeView?.setImageResource(singleGame.gameIconClose())
                closeView?.setOnClickListener {
                    val msgBox = MessageBox(v.context)
                    msgBox.setButtons("确定", View.OnClickListener {
                        popUp()
                        msgBox.dismissBox()
                    },"取消", View.OnClickListener {
                        msgBox.dismissBox()
                    })
                    msgBox.setTitleText("确定要退出吗")
                    msgBox.showFullWidth()
                }
                // onLeftClick goes through popUp, which releases the engine before popping;
                // onRightClick takes no action here.
                closeView?.setOnClickListener {
                    Transfer.getImpl(ISetting::class.java).showMessageBox(
                            this,
                            "确定要退出吗",
                            "",
                            "确定",
                            "取消",
                            object : MsgBoxCallback{
                                override fun onRightClick() {

                                }

                                override fun onLeftClick() {
                                    popUp()
                                }
                            })
                }
            }
        }

        viewModel = ModelProvider.getModel(this,NewUserGameWebViewModel::class.java)
        bindViewModel()
        val download = Transfer.getImpl(IDownload::class.java)
        // A null gameId is checked as an empty string.
        isPackageGame = download.isPackageGame(gameId ?: "")
        if (isPackageGame) {
            startLoadingAnimation()
            viewModel?.requestGameUrl(gameId?: "")
        }else{
            loadBgView?.visibility = View.GONE
            loadingWolfView?.visibility = View.GONE
            initEngine()
        }
    }

    /**
     * Always consumes back so the activity does not also handle it; popping happens through popUp
     * instead.
     */
    override fun onBackPressedSupport(): Boolean {
        popUp()
        return true
    }

    private fun bindViewModel() {
        // The observer is bound to this fragment's lifecycle; each emitted URL replaces gameUrl
        // and runs initEngine again.
        viewModel?.gameUrlLiveData?.observe(this, Observer {
            gameUrl = it
            initEngine()
        })
    }

    private fun initEngine() {
        // An engine is requested only when gameId is set; if the factory returns null, no bridge
        // is registered and the steps below are skipped.
        gameId?.let { gameId ->
            engine = Transfer.getImpl(IGameEngineFactoryApi::class.java).getEngine(lifecycle, gameId)?.also {
                // The bridge gets the activity, this fragment in both callback positions, the game
                // id and the engine's own JBridge callback, and is then added as the engine's
                // message callback.
                val callback = Transfer.getImpl(ISingleGame::class.java).newSingleGameJBridge(
                        activity as BaseSupportActivity,
                        this@NewUserGameWebFragment,
                        gameId,
                        this@NewUserGameWebFragment,
                        it.getJBridgeCallback()
                )
                it.addMsgCallback(callback)
            }
        }

        engine?.apply {
            // A missing new-user script becomes an empty preload string.
            val newUserJs = getSingleGameNewUserJs() ?: ""
            setPreloadJs(newUserJs)
        }

        gameUrl?.let {url ->
            engine?.startGame(activity as BaseSupportActivity, url, object : IEngineStartCallback {
                override fun onGamePageReady() {
                    Transfer.getImpl(IEnginePerformanceLogApi::class.java).logGameEvent("onSingGameStart-单机游戏开始")
                    Transfer.getCallback(ISingleGameStaticsCallback::class.java).onSingGameStart()
                    SLog.i(logTag, "onGamePageReady")
                }

                override fun onEngineStart(isSuc: Boolean) {
                    if (!isSuc) {
                        exitGame()
                    }
                }
            })
        }

        // Index 0 puts the game view beneath any other children of the container, sized to fill
        // it.
        engine?.getGameView()?.run {
            gameViewContainer?.addView(this,0,ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }


    /**
     * Quits the engine but leaves the field set; the fragment pops only when the quit result is
     * true and needPopSelf was passed.
     */
    fun exitGame(needPopSelf: Boolean = false) {
        engine?.quitGame {
            if (it == true) {
                SLog.i(logTag, "Quit game success.")
                if (needPopSelf) {
                    popSelf()
                }
            }
        }
    }


    /**
     * Both animation posts go through the main handler so views change on the main thread; release
     * removes any that are still pending.
     */
    private fun startLoadingAnimation(){
        TaskScheduler.getMainHandler().post(loadingRunnable)
    }

    private fun postStopAnimation(){
        TaskScheduler.getMainHandler().post(stopRunnable)
    }

    private inner class AnimationLoadingRunnable : Runnable{

        override fun run() {
            loadBgView?.visibility = View.VISIBLE
            loadingWolfView?.visibility = View.VISIBLE
            loadingWolfView?.setImageResource(singleGame.gameLoadingIcon())
            // The cast expects the loading icon to be an AnimationDrawable; stopping before
            // starting makes start run again from the first frame.
            animationDrawable = loadingWolfView?.drawable as AnimationDrawable
            animationDrawable?.stop()
            animationDrawable?.start()
        }
    }


    private inner class AnimationStopRunnable : Runnable{
        override fun run() {
            loadBgView?.visibility = View.GONE
            loadingWolfView?.visibility = View.GONE
            // Only stops the drawable; the next loading post sets a fresh image.
            animationDrawable?.stop()
        }
    }

    /**
     * hasEngine is read before release clears the field. With an engine, popSelf runs in the quit
     * callback whatever the result; without one, the callback never runs, so the fragment pops
     * here.
     */
    private fun popUp() {
        SLog.i(logTag, "popUp")
        val hasEngine = engine != null
        release {popSelf()}
        if (!hasEngine) {
            popSelf()
        }
    }



    /**
     * Removes the game view before the base teardown and tells the lifecycle callback that the
     * game fragment is gone.
     */
    override fun onDestroyView() {
        gameViewContainer?.removeAllViews()
        Transfer.getCallback(ISingleGameCallback.IGameFragmentLifeCallBack::class.java).onGameFramgentDestoty()
        super.onDestroyView()
    }


    /**
     * The callback runs only from the engine's quit result. If no engine was created, it is never
     * called, so popUp pops directly and the final report does nothing further.
     */
    private fun release(callback: ((isSuccess: Boolean) -> Unit)?) {
        SLog.i(logTag, "release")
        gameId?.let {
            // The animation is stopped only for package games with a set gameId, because only that
            // branch of initViews starts it.
            if (isPackageGame) {
                stopLoadingAnimation()
            }
        }
        engine?.quitGame {
            if (it == true) {
                SLog.i(logTag, "Quit game success.")
            }
            callback?.invoke(it == true)
        }
        // Cleared at once instead of after the quit completes, so later exitGame or popUp calls
        // find no engine.
        engine = null
        TaskScheduler.getMainHandler().removeCallbacks(loadingRunnable)
        TaskScheduler.getMainHandler().removeCallbacks(stopRunnable)
    }

    override fun onSingleGameProgressiveReport(result: String) {
    }

    /**
     * Once the engine's quit completes, the result page opens on top with the report string,
     * without hiding this fragment.
     */
    override fun onSingleGameFinalReport(result: String) {
        release {
            startNotHideSelf(NewUserGameResultFragment.newInstance(result) as ISupportFragment)
        }
    }

    override fun stopLoadingAnimation() {
        postStopAnimation()
    }

    /**
     * Only a true flag reposts the loading animation; false does nothing.
     */
    override fun onSingleGameStart(isStart: Boolean) {
        if (isStart)
            TaskScheduler.getMainHandler().post(loadingRunnable)
    }

    override fun hideCloseBtn() {
        // Posted so the view change runs on the main thread whatever thread the bridge calls from.
        TaskScheduler.getMainHandler().post { closeView?.visibility = View.GONE }
    }

    override fun getStatusBarMode(): Int = 3

}
