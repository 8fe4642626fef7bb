/*
 * Hosts one pooled X5 WebView inside a KxdWebView frame, so each game view reuses a WebView
 * created once per process instead of building a new one. Every constructor calls initWebView. It
 * re-points the WebView's MutableContextWrapper at this view's context, detaches the WebView from
 * any earlier parent, resets it to about:blank, applies the game settings and adds it full size.
 * destroyWebView reverses the context swap and clears the WebView without destroying it, so the
 * next X5GameWebView can take it again.
 */
package com.duowan.makefriends.x5engine

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import com.duowan.makefriends.common.web.KxdWebView
import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.x5.X5Info
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

/**
 * . 把x5内核WebView自定义了,复用预先创建的WebView,隐藏了初始化过程的耗时.
 */
class X5GameWebView : KxdWebView {
    /**
     * Holds the single shared WebView. It is created with a MutableContextWrapper over the
     * application context so its context can be swapped later. Only one host can show it at a
     * time, because initWebView takes it from any earlier parent.
     */
    internal object list {
        private val webView = WebView(MutableContextWrapper(AppContext.getContext()))

        fun getWebView(): WebView {
            return webView;
        }
    }

    override fun initWebView(){
        webView = list.getWebView()
        val cw = webView.context
        // The pooled WebView now uses this view's context while it is hosted here.
        if (cw is MutableContextWrapper) {
            cw.baseContext = context
        }

        (webView.parent as ViewGroup?)?.removeView(webView)
        // Clears whatever page the previous host left loaded.
        webView.loadUrl("about:blank")
        webView.settings.apply {
            //设置WebView是否运行JavaScript脚本，默认false
            javaScriptEnabled = true
            //设置JS是否可以自动打开窗口
            javaScriptCanOpenWindowsAutomatically = true
            //设置支持图片自动加载
            loadsImagesAutomatically = true
            //设置是否允许文件访问
            allowFileAccess = true
            //设置文本排版算法
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            //设置是否支持缩放
            setSupportZoom(false)
            //设置是否显示缩放工具
            builtInZoomControls = false
            displayZoomControls = false
            //设置UseWideViewPort
            useWideViewPort = true
            //设置是否支持多窗口
            setSupportMultipleWindows(false)
            //设置自适应
            loadWithOverviewMode = true

            //开启应用程序缓存
            setAppCacheEnabled(true)
            //设置数据库缓存
            databaseEnabled = true
            //设置DOM存储
            domStorageEnabled = true
            //设置定位功能
            setGeolocationEnabled(true)
            //设置缓存大小
            setAppCacheMaxSize(Integer.MAX_VALUE.toLong())
            //设置加载插件
            pluginState = WebSettings.PluginState.ON_DEMAND
            //设置渲染优先级
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            //设置缓存模式，使用默认缓存策略
            cacheMode = WebSettings.LOAD_DEFAULT

            // The cache directory is used as the path for the app cache, the database and the
            // geolocation store.
            val path = context.cacheDir
            if (path != null) {
                //HTML5应用缓存路径
                setAppCachePath(path.path)
                //webstorage数据库路径
                databasePath = path.path
                //地理信息数据库路径
                setGeolocationDatabasePath(path.path)
            }
            // Adds a langrensha/ token with the base version to the default user agent.
            userAgentString = "$userAgentString langrensha/${AppInfo.baseVersion}"
            //允许file协议页面跨域访问
            if (Build.VERSION.SDK_INT >= 16) {
                // This setter is called only from API 16 on.
                setAllowUniversalAccessFromFileURLs(true)
            }
        }

        webView.isClickable = true
        // Added at full width and height as this frame's child.
        addView(webView, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        X5Info.logCoreInfo(webView, context)
    }

    /**
     * Resets the context, then stops loading, clears the cache and history, loads about:blank and
     * detaches. The WebView is not destroyed, so the pool can hand it out again.
     */
    override fun destroyWebView() {
        if (webView != null) {
            val cw = webView.context
            if (cw is MutableContextWrapper) {
                // Resetting to the application context means the pooled WebView stops referring to
                // the departing host's context.
                cw.baseContext = AppContext.getContext()
            }
            webView.let {
                it.stopLoading()
                it.clearCache(true)
                it.clearHistory()
                it.loadUrl("about:blank")
                (it.parent as ViewGroup?)?.removeView(it)
            }
        }
    }

    constructor(context: Context) : super(context) {
        initWebView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initWebView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initWebView()
    }
}
