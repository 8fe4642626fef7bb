/*
 * Hosts a web page inside a fragment whose settings come from the argument bundle that newInstance
 * fills and initViews reads back. initViews inflates the web view stub, attaches JavaScript
 * objects built by reflection from the proxy mappings, optionally inflates the title bar, wires
 * the clients and loads the URL. The back button, the system back press, the close button and
 * onCloseWeb all end in setBlockClickArg, which destroys the web view and pops the fragment once,
 * since webView is then null. Visibility changes go to the last created proxy if it implements
 * IGetPageStatusCallback, and activity results are routed to the chrome client, a reload, photo
 * loading and real-name auth.
 */
package com.duowan.makefriends.webactivity.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.TextView

import butterknife.BindView

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.jbridge.IGetPageStatusCallback
import com.duowan.makefriends.common.provider.jbridge.IJBridgeWebUICallback
import com.duowan.makefriends.common.provider.js.IJsBindPhoneApi
import com.duowan.makefriends.common.provider.realnameauth.api.IRealNameAuth
import com.duowan.makefriends.common.provider.setting.api.ICertifyApi
import com.duowan.makefriends.common.provider.web.ICommonWebInterface
import com.duowan.makefriends.common.provider.web.JavascriptProxyMapping
import com.duowan.makefriends.common.web.KxdWebView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.MathHelper
import com.duowan.makefriends.webactivity.R
import com.duowan.makefriends.webactivity.ui.client.CommonWebChromeClient
import com.duowan.makefriends.webactivity.ui.client.CommonWebViewClient

import io.reactivex.disposables.Disposable

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

open class CommonWebFragment : BaseSupportFragment(), IJBridgeWebUICallback, ICommonWebInterface {

    private var webView: KxdWebView? = null
    private var chromeClient: CommonWebChromeClient? = null
    private var title: String? = null
    /**
     * Holds the instance from the last mapping whose newInstance call succeeded; with several
     * mappings the earlier ones stay registered on the web view, but only this one receives the
     * page status calls.
     */
    private var proxyInstance: Any? = null

    @BindView(R.id.has_title_view_stub)
    @JvmField
    var mHasTitleStub: ViewStub? = null
    @BindView(R.id.no_title_view_stub)
    @JvmField
    var mNoTitleStub: ViewStub? = null
    @BindView(R.id.web_view_stub)
    @JvmField
    var mWebviewStub: ViewStub? = null

    // 自定义头部
    private var titleView: TextView? = null
    private var backButton: TextView? = null
    private var closeButton :View?= null
    private var rightButton: TextView? = null

    /** 从bundle中读取的数据，是否显示通用头部栏，否不显示，web页面自行处理 */
    private var showTitle = true

    /** 从bundle中读取的数据，是否在根布局上面增加paddingTop */
    private var paddingTop = true
    /**
     * Returned unchanged by getStatusBarMode; 2 is used when the bundle has no value.
     */
    private var statusMode = 2
    /**
     * When false, onBackPressedSupport returns false and leaves the back press to the caller.
     */
    private var handleBackPress = true
    /**
     * Subscription for the pending photo load; it is disposed before a new one starts, so only the
     * latest result reaches the page.
     */
    private var photoDisposable: Disposable? = null

    /**
     * Same object as webView, so it becomes null once destroyWebView has run.
     */
    val targetDelegate: KxdWebView?
        get() = webView

    override fun getLayoutId(): Int = R.layout.wa_common_web_fragment

    override fun initViews(rootView: View) {
        // Requires arguments to be set, as newInstance does; a missing bundle throws here, while
        // url itself may be null.
        val url = arguments!!.getString("url")
        title = arguments!!.getString("title")
        showTitle = arguments!!.getBoolean("showTitle", true)
        paddingTop = arguments!!.getBoolean("paddingTop", true)
        statusMode = arguments!!.getInt("statusMode", 2)
        handleBackPress = arguments!!.getBoolean("handleBackPress", true)
        val transparentMode = arguments?.getBoolean("transparentMode", false) ?: false
        val proxyMappings = arguments!!.getParcelableArrayList<JavascriptProxyMapping>("proxyMapping")
        SLog.info(TAG, "initViews: url:$url title:$title showTitle:$showTitle proxyMappings:$proxyMappings")

        // Must run before the proxies are created, because each proxy receives the inflated web
        // view.
        val view = mWebviewStub!!.inflate()
        webView = view as KxdWebView

       // The proxyMapping list must be present; newInstance always stores one, and an empty list
       // adds no interface.
       for (mapping in proxyMappings!!) { val proxyName = mapping.proxyName; val proxyMode = mapping.proxyMode
            if (!TextUtils.isEmpty(proxyName) && !TextUtils.isEmpty(proxyMode)) {
                try {
                    // proxyName must name a class with a static newInstance(activity, fragment,
                    // web view), since invoke gets a null receiver; proxyMode becomes the
                    // JavaScript name of the returned object.
                    proxyInstance = activity!!.classLoader.loadClass(proxyName)
                                .getMethod(
                                    "newInstance",
                                    BaseSupportActivity::class.java,
                                    BaseSupportFragment::class.java,
                                    KxdWebView::class.java
                                )
                                .invoke(null, activity, this, webView)
                    webView?.addJavascriptInterface(proxyInstance, proxyMode)
                    SLog.info(TAG, "add js interface success:,proxy class:$proxyName")
                } catch (ex: Exception) {
                    SLog.error(
                        TAG,
                        "add js interface exception:$ex,proxy class:$proxyName",
                        ex
                    )
                }
            }
        }

        if (showTitle) {
            val titleStubView = mHasTitleStub?.inflate()
            backButton = titleStubView?.findViewById(R.id.web_back)
            closeButton = titleStubView?.findViewById(R.id.web_close)
            // Close starts hidden and is handed to CommonWebViewClient below together with the
            // title view.
            closeButton?.visibility = View.GONE
            titleView = titleStubView?.findViewById(R.id.web_title)
            rightButton = titleStubView?.findViewById(R.id.web_right_btn)

        }

        // Without the title bar titleView is null, and both branches do nothing.
        if(TextUtils.isEmpty(title)){
            titleView?.setText(R.string.wa_common_loading)
        }else{
            titleView?.setText(title)
        }
        webView?.setX5WebViewClient(CommonWebViewClient(closeButton,titleView))
        chromeClient = CommonWebChromeClient(this,title,titleView)
        webView?.setX5WebChromeClient(chromeClient)
        webView?.loadUrl(url)
        webView?.setTransparent(transparentMode)
        webView?.setBaseSupportFragment(this)
        backButton?.setOnClickListener {
            if (targetDelegate != null) {
                // A false result from goBack means there is no history to return to, so the page
                // is closed instead.
                if (!targetDelegate!!.goBack()) {
                    setBlockClickArg()
                }
            }
        }
        closeButton?.setOnClickListener {
            setBlockClickArg()
        }
    }


    override fun onBackPressedSupport(): Boolean {
        // Returns true even when webView is already null, so the back press is consumed either
        // way.
        if (handleBackPress) {
            if (webView != null) {
                if (!webView!!.goBack()) {
                    setBlockClickArg()
                }
            }
            return true
        }
        return false
    }

    override fun onHideCloseButton() {

    }

    override fun onSupportVisible() {
        (proxyInstance as? IGetPageStatusCallback)?.getPageStatusCallback()?.let {
            it.appEnterActive()
            it.appEnterForeground()
            it.webViewWillAppear()
        }
        webView?.resumeWebView()
        super.onSupportVisible()
    }

    override fun onSupportInvisible() {
        (proxyInstance as? IGetPageStatusCallback)?.getPageStatusCallback()?.let {
            it.appEnterBackground()
            it.webViewWillDisappear()
        }
        webView?.pauseWebView()
        super.onSupportInvisible()
    }

    override fun loadUrl(url: String?) {
        webView?.loadUrl(url)
    }

    /** 销毁网页并关闭当前页面 */
    fun setBlockClickArg() {
        if (webView != null) {
            destroyWebView()
        }
    }

    override fun onDestroyView() {
        if (webView != null) {
            destroyWebView()
        }
        super.onDestroyView()
    }

    /**
     * webView is cleared before popSelf so that the null checks in setBlockClickArg and
     * onDestroyView skip any repeat.
     */
    private fun destroyWebView() {
        webView?.destroyWebView()
        val ctx = context
        if (ctx != null) {
            webView?.setBackgroundColor(ctx.resources.getColor(R.color.fw_white))
        }
        webView = null
        popSelf()
    }

    override fun onPageReady() {

    }

    override fun isRootPaddingTop(): Boolean {
        return paddingTop
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result first goes to the chrome client for file chooser requests; the checks below
        // are independent, so one result can reach several handlers.
        chromeClient?.onChooseFileResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REFRESH_REQUEST_CODE && webView != null) {
            // 页面刷新请求
            webView?.reload()
        }
        SLog.info(TAG, "onActivityResult : requestCode :%d, resultCode:%d", requestCode, resultCode)
        // Codes 1 and 2 are photo requests handled by IJsBindPhoneApi, and their outcome is sent
        // to the page through unifiedResultFormat as a javascript: URL.
        if (requestCode == 1 || requestCode == 2) {
            photoDisposable?.dispose()
            photoDisposable = Transfer.getImpl(IJsBindPhoneApi::class.java).loadPhoto(requestCode, resultCode, data) { url, msg ->
                if (url == -1) {
                    val script = String.format(unifiedResultFormat, resultCode, 1, "", msg)
                    // Logs only a prefix of the script, whose length is MathHelper.median of 0,
                    // 500 and the script length.
                    SLog.info(TAG, "onLoadPhoto: " + script.subSequence(0, MathHelper.median(0, 500, script.length)))
                    targetDelegate?.loadUrl(script)
                } else {
                    val script = String.format(unifiedResultFormat, resultCode, 2, "", msg)
                    SLog.info(TAG, "onLoadPhoto: " + script.subSequence(0, MathHelper.median(0, 500, script.length)))
                    targetDelegate?.loadUrl(script)
                }
            }
        }
        // Runs only while the web view exists, so after destroyWebView real-name results are not
        // forwarded.
        webView?.let {
            Transfer.getImpl(IRealNameAuth::class.java).onActivityResult(requestCode, resultCode, data, activity!!, it)
        }
    }

    override fun getStatusBarMode(): Int {
        return statusMode
    }

    override fun onCloseWeb() {
        setBlockClickArg()
    }


    override fun requestCertifyStatus() {
        super.requestCertifyStatus()
        Transfer.getImpl(ICertifyApi::class.java).requestStatus()
    }

    fun setTitle(title: String?) {
        titleView?.text = title
    }

    /**
     * 设置标题栏右边按钮
     * @param str   按钮上的字
     * @param isShow    为true时设置按钮可点击及点击事件
     * @param islock    为true时隐藏该按钮
     * @param callback 按钮对应的点击事件
     */
    fun setTitleRightBtn(str: String?, isShow: Boolean, islock: Boolean, callback: () -> Unit) {
        SLog.info(TAG, "setTitleRightBtn")
        rightButton?.text = str
        // The button is hidden when the text is null or blank or when islock is true, whatever
        // isShow says.
        rightButton?.visibility = if (str.isNullOrBlank() || islock) View.GONE else View.VISIBLE
        // The listener is replaced only when isShow is true; with false, any earlier listener
        // stays attached.
        if (isShow) {
            rightButton?.isClickable = isShow
            rightButton?.setOnClickListener {
                callback()
            }
        }
    }
    fun setTitleLeftBtn(str: String?, isShow: Boolean, islock: Boolean, callback: () -> Unit) {
        SLog.info(TAG, "setTitleLeftBtn")

    }

    companion object {
        private const val TAG = "CommonWebFragment"

        /**
         * A RESULT_OK result with this request code reloads the page.
         */
        private const val REFRESH_REQUEST_CODE = 299

        /**
         * Takes its arguments in order as result code, code number, message and data; the script
         * is loaded as a javascript: URL, and any error it throws is logged to the console.
         */
        val unifiedResultFormat = "javascript:try{window.unifiedResultToWeb('%s','{\"code\":%s,\"message\":\"%s\",\"data\":%s}');}catch(e){if(console)console.log(e)}"

        /**
         * The bundle keys written here must match those read in initViews, which falls back to its
         * defaults only for keys that are absent.
         */
        @JvmStatic
        fun newInstance(
            url: String,
            title: String?,
            javascriptProxyMappings: ArrayList<JavascriptProxyMapping>,
            showTitle: Boolean,
            paddingTop: Boolean,
            statusMode: Int,
            handleBackPress: Boolean,
            transparentMode: Boolean
        ): CommonWebFragment {

            val fragment = CommonWebFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", title)
            bundle.putParcelableArrayList("proxyMapping", javascriptProxyMappings)
            bundle.putBoolean("showTitle", showTitle)
            bundle.putBoolean("paddingTop", paddingTop)
            bundle.putBoolean("handleBackPress", handleBackPress)
            bundle.putInt("statusMode", statusMode)
            bundle.putBoolean("transparentMode", transparentMode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
