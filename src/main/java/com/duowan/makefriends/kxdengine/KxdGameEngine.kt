/*
 * Runs a game through a GameLauncher runtime behind the IEngine interface. Construction fills the
 * launch parameters and makes this object the launcher's callback. startGame adds the URL and
 * starts the game, then injects scripts once the runtime reports ready; quitGame exits the game
 * and may show a delayed dialog. Runtime messages, logs and statistics go to the callback set by
 * addMsgCallback, to SLog or to the performance log, while host lifecycle events resume, pause or
 * destroy the launcher. The pageReady flag is set when the runtime is ready and cleared on quit,
 * and sendMessage checks it.
 */
package com.duowan.makefriends.kxdengine

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.graphics.Rect
import android.support.v4.app.FragmentManager
import android.view.View
import com.duowan.makefriends.PreloadJs
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.provider.game.IModulerReport
import com.duowan.makefriends.common.provider.gameengine.IEngine
import com.duowan.makefriends.common.provider.gameengine.IEngineMsgCallback
import com.duowan.makefriends.common.provider.gameengine.IEnginePerformanceLogApi
import com.duowan.makefriends.common.provider.gameengine.IEngineStartCallback
import com.duowan.makefriends.common.provider.jbridge.IGetPageStatusCallback
import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.common.provider.taglog.IEngineLogApi
import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.slog.SLogger
import com.silencedut.taskscheduler.TaskScheduler
import com.yy.webgame.runtime.GameLauncher
import com.yy.webgame.runtime.IGameLauncherCallback
import java.util.HashMap
import kotlin.math.abs
import net.jbridge.common.JBridgeCallback

/**
 * When lifecycle is null the engine gets no lifecycle events; safeArea is read only once, into
 * safeAreaJs, at construction.
 */
class KxdGameEngine(private var lifecycle: Lifecycle?, private val gameId: String, safeArea: Rect) :
        LifecycleObserver, IEngine, IGameLauncherCallback {

    private val gameLauncher: GameLauncher? = GameLauncher()
    /**
     * Evaluated only inside onRuntimeReady, so it must be set before the runtime reports ready to
     * take effect for that run.
     */
    private var preloadJs: String? = null
    /**
     * True from onRuntimeReady until quitGame; sendMessage drops scripts while it is false.
     */
    private var pageReady: Boolean = false
    private val logger: SLogger = Transfer.getImpl(IEngineLogApi::class.java).getLogger("KxdGameEngine")
    private val logTag: String = Transfer.getImpl(IEngineLogApi::class.java).getLogTag("KxdGameEngine")
    /**
     * initLauncher puts the four path entries here and startGame adds gameUrl; the same map goes
     * to every startGame call, so a second call overwrites gameUrl.
     */
    private val launchParams = HashMap<String, Any>()

    /**
     * Built on the first read of jbridgeCallback, so the bridge callback object exists only once
     * getJBridgeCallback is called.
     */
    private val jbridgeCallbackLazy = lazy { KxdEngineJBridgeCallback(this) }
    /**
     * Held as Any because it is checked separately for IEngineMsgCallback (messages, injected
     * mapping) and IGetPageStatusCallback (lifecycle); a callback of neither type is ignored.
     */
    private var msgCallback: Any? = null

    /**
     * The delayed task that shows the quit dialog; it clears itself to null once it has run.
     */
    private var pendingQuitTask: Runnable? = null
    private var quitDialog: KxdEngineQuitDialogLike? = null

    private val moduleReport = Transfer.getImpl(IModulerReport::class.java)

    // Script that exposes the safe area to the game page
    private val safeAreaJs = """
        window.nativeApp.safeArea = {
            "top": ${safeArea.top},
            "left": ${safeArea.left},
            "height": ${abs((safeArea.bottom - safeArea.top))},
            "width": ${abs((safeArea.right - safeArea.left))}
        };
    """.trimIndent()

    /**
     * addObserver brings the observer up to the lifecycle's current state at once, so a host that
     * is already resumed reaches gameLauncher.resume() before initLauncher runs.
     */
    init {
        lifecycle?.addObserver(this)
        initLauncher()
    }

    /**
     * Fills the per-game path entries from EngineFileUtil and registers this object, so runtime
     * messages, logs and statistics arrive in the overrides below.
     */
    private fun initLauncher() {
        logger.info("[initLauncher] version: ${GameLauncher.getVersion()}")

        launchParams["sharedWritableDir"] = EngineFileUtil.getShareWritableDir()
        launchParams["gamePath"] = EngineFileUtil.getGamePath(gameId)
        launchParams["gameWritablePath"] = EngineFileUtil.getGameWritablePath(gameId)
        launchParams["gameCacheDir"] = EngineFileUtil.getGameCacheDir(gameId)

        gameLauncher?.setMessageCallback(this)
    }

    /**
     * Forwarded only when msgCallback implements IEngineMsgCallback; otherwise it is just logged.
     */
    override fun onReceiveMessage(name: String?, params: MutableMap<String, Any>?, tag: Int) {
        logger.info("[onReceiveMessage] p0: $name, p1: $params, p2: $tag")
        (msgCallback as? IEngineMsgCallback)?.onReceiveMessage(name, params, tag)
    }

    override fun onReceiveMessageSync(name: String?, params: MutableMap<String, Any>?, tag: Int): Any {
        logger.info("[onReceiveMessageSync] p0: $name, p1: $params, p2: $tag")
        // Without such a callback, or when it returns null, the runtime gets a new plain Any
        // instead of null.
        return (msgCallback as? IEngineMsgCallback)?.onReceiveMessageSync(name, params, tag) ?: Any()
    }

    /**
     * Script exceptions are only logged, and nothing is forwarded to msgCallback.
     */
    override fun onReportScriptException(location: String?, message: String?, stack: String?) {
        logger.error("[onReportScriptException] location = $location, message = $message stack = $stack")
    }

    // priority follows android.util.Log levels (2 = VERBOSE ... 6 = ERROR)
    override fun onLogMessage(priority: Int, tag: String?, msg: String?) {
        val tagMsg = "$logTag-KxdGameEngine-[onLogMessage]-$tag"
        // Priorities outside 2..6 match no branch and are dropped, for example 7; priority 3 is
        // logged at info level.
        when (priority) {
            2 -> SLog.v(tagMsg, msg)
            3, 4 -> SLog.i(tagMsg, msg)
            5 -> SLog.w(tagMsg, msg)
            6 -> SLog.e(tagMsg, msg)
        }
    }

    override fun onLogMessage(priority: Int, tag: String?, msg: String?, throwable: Throwable?) {
        val tagMsg = "$logTag-KxdGameEngine-[onLogMessage]-$tag"
        // Same mapping as the overload above, with the throwable passed along.
        when (priority) {
            2 -> SLog.v(tagMsg, msg, throwable)
            3, 4 -> SLog.i(tagMsg, msg, throwable)
            5 -> SLog.w(tagMsg, msg, throwable)
            6 -> SLog.e(tagMsg, msg, throwable)
        }
    }

    override fun onStatisticEvent(eventName: String?, jsonData: String?) {
        // Each statistic is logged as one text line under the "GEngine" label.
        Transfer.getImpl(IEnginePerformanceLogApi::class.java).logEngineEvent("GEngine", "eventName: $eventName, jsonData: $jsonData")
    }

    /**
     * Reading jbridgeCallback here creates the lazy instance on the first call.
     */
    override fun getJBridgeCallback(): JBridgeCallback {
        return jbridgeCallback
    }

    /**
     * Stores gameUrl in the shared launchParams and records a load report before launching; both
     * success and failure end with moduleReport.report(gameId).
     */
    override fun startGame(act: BaseSupportActivity, gameUrl: String, startCallback: IEngineStartCallback?) {
        Transfer.getImpl(IEnginePerformanceLogApi::class.java).logGameEvent("startGame——APP使用引擎加载游戏")
        logger.info("[startGame] act: $act, gameId: $gameId, gameUrl: $gameUrl")
        launchParams["gameUrl"] = gameUrl

        moduleReport.load(gameId, false, gameUrl)

        gameLauncher?.startGame(act, launchParams, object : GameLauncher.IStartGameCallback {

            // Sets pageReady, then evaluates scripts in this order: the callback's inject mapping,
            // the game info script, the optional debug view, the safe area and the preload script.
            override fun onRuntimeReady() {
                logger.info("[startGame] onRuntimeReady")
                pageReady = true
                (msgCallback as? IEngineMsgCallback)?.let { cb ->
                    gameLauncher?.evalString(cb.getInjectJsMapping())
                }
                gameLauncher?.evalString(PreloadJs.gameInfoScript)

                // The debug view opens only on a snapshot build with the debug-view setting on.
                if (AppInfo.isSnapshot2() && Transfer.getImpl(ISetting::class.java).isGEngineDebugViewEnable) {
                    gameLauncher?.evalString("yyrt.openDebugView();")
                }
                gameLauncher?.evalString(safeAreaJs)
                // preloadJs is read at this moment, so a later setPreloadJs call does not reach
                // this run.
                preloadJs?.let {
                    gameLauncher?.evalString(it)
                }
            }

            override fun onStartGameSuccess() {
                logger.info("[startGame] suc")
                // On success the callback hears both engine start and page ready at the same
                // moment.
                startCallback?.apply {
                    onEngineStart(true)
                    onGamePageReady()
                }
                moduleReport.report(gameId)
            }

            override fun onStartGameFailure(errCode: Int, msg: String) {
                logger.info("[startGame] fail, errCode: $errCode, msg: $msg")
                startCallback?.onEngineStart(false)
                // Saves an error text before the report for this gameId.
                moduleReport.errorSave("引擎加载失败")
                moduleReport.report(gameId)
            }


        })
    }

    /**
     * Clears pageReady first so sendMessage refuses scripts while exiting, and cancels any earlier
     * dialog task so repeated calls keep at most one scheduled.
     */
    override fun quitGame(containerId: Int, fragmentManager: FragmentManager?, callback: ((Boolean?) -> Unit)?) {
        logger.info("[quitGame]")
        pageReady = false

        pendingQuitTask?.let { TaskScheduler.c(it) }

        // The quit dialog only shows if exiting has not finished within 200 ms
        if (quitDialog == null && containerId > 0 && fragmentManager != null) {
            // Scheduled only when no dialog is showing and both a positive container id and a
            // fragment manager are given; with containerId 0 the game exits without a dialog.
            val task = Runnable {
                quitDialog = KxdEngineQuitDialogLike().apply {
                    show(containerId, fragmentManager)
                }
                pendingQuitTask = null
            }
            // The dialog appears only if neither exit callback has cancelled this task within 200
            // ms.
            TaskScheduler.a(task, 200)
            pendingQuitTask = task
        }
        // Both outcomes release the quit state before passing true or false to the callback.
        gameLauncher?.exitGame(object : GameLauncher.IExitGameCallback {

            override fun onExitGameFailure(errCode: Int, msg: String) {
                logger.info("[quitGame] onExitGameFailure, errCode: $errCode, msg: $msg")
                clearQuitState()
                callback?.invoke(false)
            }

            override fun onExitGameSuccess() {
                logger.info("[quitGame] onExitGameSuccess")
                clearQuitState()
                callback?.invoke(true)
            }
        })
    }

    /**
     * Cancels the dialog task if it has not run yet, and calls setBlockClickArg on a dialog that
     * is already shown before dropping the reference.
     */
    private fun clearQuitState() {
        pendingQuitTask?.let { TaskScheduler.c(it) }
        quitDialog?.setBlockClickArg()
        quitDialog = null
    }

    override fun getGameView(): View? {
        return gameLauncher?.gameView
    }

    /**
     * ON_ANY delivers every event, but only resume, pause and destroy act: resume starts the
     * launcher before reporting foreground, while pause and destroy notify the page before pausing
     * or destroying it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    private fun onLifecycleEvent(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                gameLauncher?.resume()
                (msgCallback as? IGetPageStatusCallback)?.getPageStatusCallback()?.appEnterForeground()
            }
            Lifecycle.Event.ON_PAUSE -> {
                (msgCallback as? IGetPageStatusCallback)?.getPageStatusCallback()?.appEnterBackground()
                gameLauncher?.pause()
            }
            Lifecycle.Event.ON_DESTROY -> {
                (msgCallback as? IGetPageStatusCallback)?.getPageStatusCallback()?.webViewWillDestroy()
                gameLauncher?.destroy()
            }
            else -> {
            }
        }
    }

    /**
     * Replaces any earlier callback; passing null stops forwarding.
     */
    override fun addMsgCallback(callback: Any?) {
        this.msgCallback = callback
    }

    /**
     * Evaluates msg as script only while pageReady; before onRuntimeReady or after quitGame the
     * message is logged and dropped, not queued.
     */
    fun sendMessage(msg: String) {
        logger.info("[sendMsg] isPageReady: $pageReady, msg: $msg")
        if (pageReady) {
            val launcher = gameLauncher
            if (launcher != null) {
                launcher.evalString(msg)
            } else {
                logger.error("[sendMsg] null launcher, send msg fail")
            }
        } else {
            logger.error("[sendMsg] page not ready yet, send msg fail")
        }
    }

    /**
     * Unlike sendMessage, this path does not check pageReady.
     */
    override fun sendMessageToJs(type: String, msg: Map<String, Any>, tag: Int) {
        gameLauncher?.sendMessage(type, msg, tag)
    }

    override fun setPreloadJs(jsString: String) {
        this.preloadJs = jsString
    }

    /**
     * Returns the shared script text without evaluating it here.
     */
    override fun getSingleGameNewUserJs(): String {
        return PreloadJs.postGameDataScript
    }

    override fun getSingleGamePostMessageJs(): String {
        return PreloadJs.eventScript
    }

    private val jbridgeCallback: KxdEngineJBridgeCallback
        get() = jbridgeCallbackLazy.value
}
