/*
 * Runs a web game inside a shared X5 WebView and links it to the host lifecycle and the native
 * bridge. The constructor subscribes to the lifecycle and wires the zip-backed web client and
 * chrome client before any URL loads. After that, startGame loads the page, addMsgCallback exposes
 * the bridge object, and web-client success callbacks inject the safe area and report page
 * readiness. Lifecycle stop and resume events pause or resume the view and forward app state to
 * the page. Destroy or view detach runs a one-time release that unhooks the client, closes the zip
 * data and clears the WebView.
 */
package com.duowan.makefriends.x5engine

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.graphics.Rect
import android.support.v4.app.FragmentManager
import android.view.View
import android.view.ViewGroup

import com.duowan.makefriends.PreloadJs
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.provider.game.IModulerReport
import com.duowan.makefriends.common.provider.gameengine.IEngine
import com.duowan.makefriends.common.provider.gameengine.IEnginePerformanceLogApi
import com.duowan.makefriends.common.provider.gameengine.IEngineStartCallback
import com.duowan.makefriends.common.provider.jbridge.IGetPageStatusCallback
import com.duowan.makefriends.common.provider.taglog.IEngineLogApi
import com.duowan.makefriends.common.web.KxdWebView
import com.duowan.makefriends.common.web.jbridge.WebViewJBridgeCallback
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.x5engine.gameweb.GameWebClient
import com.duowan.makefriends.x5engine.gameweb.IWebCallback
import com.duowan.makefriends.x5engine.gameweb.api.IGameConsoleLogApi
import com.duowan.makefriends.x5engine.gamezip.GameZipData
import com.duowan.makefriends.x5engine.gamezip.GameZipFiles

import net.jbridge.common.JBridgeCallback

/**
 * X5内核 游戏引擎
 */
internal class X5GameEngine(lifecycle: Lifecycle, private val gameId: String, private val safeArea: Rect)
    : LifecycleObserver, IEngine, KxdWebView.OnWebViewDetachedCallback, IWebCallback {

    private val mLog by lazy {
        Transfer.getImpl(IEngineLogApi::class.java).getLogger("X5GameEngine")
    }

    /**
     * Built with the application context; X5GameWebView points its pooled WebView's wrapper at
     * that context.
     */
    private val webView = X5GameWebView(AppContext.getContext())
    private var gameZipData: GameZipData? = null
    private val webClient = GameWebClient()

    private var startCallback: IEngineStartCallback? = null
    /**
     * Kept as Any so one object can be both the JavaScript interface and, when it implements
     * IGetPageStatusCallback, the target for page lifecycle notices.
     */
    private var jbridgeMsgCallback: Any? = null

    private val bridgeName = "nativeApp"
    private val tzBridgeName = "TzOpen"

    private var pageLoaded = false
    private val jbridgeCallback by lazy { WebViewJBridgeCallback(webView) }

    private val moduleReport = Transfer.getImpl(IModulerReport::class.java)

    /**
     * The observer is registered before setupGame, so lifecycle events can reach this engine as
     * soon as it is built.
     */
    init {
        lifecycle.addObserver(this)
        setupGame()
    }

    private fun setupGame() {
        gameZipData = GameZipData().apply {
            setGameId(this@X5GameEngine.gameId)
            setZipCacheDir(GameZipFiles.getZipCacheDir(getGameId()))
        }
        // The client gets the zip data and this engine as its callback, so its page-load results
        // come back through onSuccess.
        webClient.setZipData(gameZipData)
        webClient.setWebCallback(this)
        webView.setDetachedCallback(this);
        webView.setX5WebViewClient(webClient)
        webView.setX5WebChromeClient(Transfer.getImpl(IGameConsoleLogApi::class.java).getChromeWebClient(gameId))
    }

    override fun startGame(act: BaseSupportActivity, gameUrl: String, callback: IEngineStartCallback?) {
        mLog.info("[startGame] url: $gameUrl")
        Transfer.getImpl(IEnginePerformanceLogApi::class.java).logGameEvent("startGame——APP使用引擎加载游戏")
        startCallback = callback
        webView.loadUrl(gameUrl)
        // Posted to the view's queue, so onEngineStart(true) runs after this method returns rather
        // than when loading finishes.
        webView.post { callback?.onEngineStart(true) }
        moduleReport.load(gameId, false, gameUrl)
    }

    /**
     * The container and manager arguments are not read; the callback gets true on the view's
     * queue.
     */
    override fun quitGame(quitLoadingContainer: Int, quitLoadingManager: FragmentManager?, callback: ((Boolean?) -> Unit)?) {
        mLog.info("[quitGame]")
        webView.post { callback?.invoke(true) }
    }

    override fun getGameView(): View = webView

    override fun addMsgCallback(callback: Any?) {
        jbridgeMsgCallback = callback
        // The same object is registered under both names, so the page can reach it as
        // window.nativeApp or window.TzOpen; injectSafeArea writes into the nativeApp one.
        webView.addJavascriptInterface(jbridgeMsgCallback, bridgeName)
        webView.addJavascriptInterface(jbridgeMsgCallback, tzBridgeName)
    }

    override fun getJBridgeCallback(): JBridgeCallback {
        return jbridgeCallback
    }

    override fun onSuccess(response: String?) {
        // The pageLoaded flag stops a second injection: only the first non-null response
        // containing "http" triggers it. Later successes skip straight to onGamePageReady.
        if (!pageLoaded && response != null && response.contains("http")) {
            pageLoaded = true
            // 注入游戏安全区域，仅注入一次
            injectSafeArea()
        }
        // Called on every onSuccess, including calls whose response is null.
        startCallback?.onGamePageReady()
    }

    /**
     * Evaluates a javascript: URL that sets window.nativeApp.safeArea from the Rect. Height and
     * width are absolute differences of the edges, so Rect(0, 80, 1080, 2200) gives top 80, left
     * 0, height 2120, width 1080.
     */
    private fun injectSafeArea() {
        """"javascript:(
                            function() {
                                window.nativeApp.safeArea =
                                    {"top": ${safeArea.top}, "left": ${safeArea.left},
                                    "height": ${Math.abs(safeArea.bottom - safeArea.top)},
                                    "width": ${Math.abs(safeArea.right - safeArea.left)}};
                            })()""""
            .trimMargin().apply {
                webView.loadUrl(this)
            }
    }

    /**
     * ON_ANY delivers every event here, and the when block picks out the three it handles.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    private fun onLifecycleEvent(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // The page is told it is going to the background before the WebView pauses, so the
            // page can still handle the notice.
            Lifecycle.Event.ON_STOP -> {
                (jbridgeMsgCallback as? IGetPageStatusCallback)?.getPageStatusCallback()?.apply {
                    appEnterBackground()
                    webViewWillDisappear()
                }
                webView.pauseWebView()
            }
            // Here the order is reversed: the WebView resumes first, so the page is running when
            // the foreground notices arrive.
            Lifecycle.Event.ON_RESUME -> {
                webView.resumeWebView()
                (jbridgeMsgCallback as? IGetPageStatusCallback)?.getPageStatusCallback()?.apply {
                    appEnterActive()
                    appEnterForeground()
                    webViewWillAppear()
                }
            }
            // The report is sent before release, and the view is removed from its parent after the
            // WebView has been cleared.
            Lifecycle.Event.ON_DESTROY -> {
                mLog.info("[onLifecycleEvent] destroy")
                moduleReport.report(gameId)
                release()
                (webView.parent as? ViewGroup)?.removeView(webView)
            }
            else -> { }
        }
    }

    /**
     * This is a second path into release, for when the view leaves its window before or without
     * ON_DESTROY.
     */
    override fun onWebViewDetached() {
        mLog.info("[onWebViewDetached]")
        release()
    }

    /**
     * The released flag makes release run its body once, whichever of ON_DESTROY or
     * onWebViewDetached arrives first.
     */
    private var released: Boolean = false
    private fun release() {
        if (!released) {
            released = true
            // The web callback is cleared first, so late page results no longer reach onSuccess.
            webClient.setWebCallback(null)
            gameZipData?.closeZipFile()
            (jbridgeMsgCallback as? IGetPageStatusCallback)?.getPageStatusCallback()?.apply {
                webViewWillDestroy()
            }
            webView.setX5WebViewClient(null)
            webView.destroyWebView()
        }
    }

    /**
     * Passes the script to the web client as its hook script.
     */
    override fun setPreloadJs(jsString: String) {
        webClient.setHookScript(jsString)
    }

    override fun getSingleGamePostMessageJs(): String = PreloadJs.eventScript

    override fun getSingleGameNewUserJs(): String = PreloadJs.postGameDataScript

    /**
     * This engine ignores outgoing messages.
     */
    override fun sendMessageToJs(type: String, msg: Map<String, Any>, tag: Int) {
        // do nothing
    }
}
