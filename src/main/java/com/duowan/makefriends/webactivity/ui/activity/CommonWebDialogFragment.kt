/*
 * Shows a web page in a transparent, full-screen dialog and acts as the JS bridge's UI callback.
 * onCreateView reads the url, an optional proxy class and interface name, and a close-button flag
 * from the arguments. It then inflates the web view from a stub, may register a reflectively
 * created JS interface, and loads the url. onStart sizes and clears the window, onResume and
 * onPause forward to the web view, and closing or dismissing destroys it. Page callbacks can hide
 * the close button or close the dialog.
 */
package com.duowan.makefriends.webactivity.ui.activity

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.Window
import android.view.WindowManager
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.jbridge.IJBridgeWebUICallback
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.ui.dialog.SafeDialogFragment
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.StatusBarUtil
import com.duowan.makefriends.webactivity.R
import com.duowan.makefriends.webactivity.ui.client.CommonDialogWebViewClient
import com.gyf.barlibrary.ImmersionBar
import java.lang.reflect.Method

/**
 * 不要轻易使用，替换为 CommonWebTransparentFragment
 */
@Deprecated("To use CommonWebTransparentFragment")
open class CommonWebDialogFragment : SafeDialogFragment(), IJBridgeWebUICallback {

    companion object {
        private val TAG = "CommonWebDialogFragment"
    }

    fun getLayoutId(): Int {
        return R.layout.wa_common_web_dialog_fragment
    }

    private var webView: com.duowan.makefriends.common.web.KxdWebView? = null
    private var closeButton: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Arguments are required; a fragment created without them throws here.
        arguments!!.let { arg ->
            val url = arg.getString("url")
            val webClassName = arg.getString("webActProxyName")
            val webFuncName = arg.getString("webActProxyMode")
            val showCloseButton = arg.getBoolean("showClose") //是否显示关闭按钮
            SLog.info(TAG, "onCreateView: url:$url class:$webClassName model:$webFuncName")
            val contentView = inflater.inflate(getLayoutId(), container)
            // Must run before the dialog's content is set, since a window feature cannot be
            // requested afterwards.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            webView = (contentView.findViewById<View>(R.id.webview_stub) as ViewStub).inflate() as com.duowan.makefriends.common.web.KxdWebView
            webView?.setTransparent(true)
            // The JS interface is only attempted when both a proxy class name and an interface
            // name are given.
            if (!TextUtils.isEmpty(webClassName) && !TextUtils.isEmpty(webFuncName)) {
                // A failure while loading the class, looking up or invoking the method is caught
                // and only logged, so the page still loads without the interface.
                try {
                    var wp: Any? = null
                    val proxyClass: Class<*>? = context?.classLoader?.loadClass(webClassName)
                    if (proxyClass != null) {
                        // Looked up by name and called as a static method; this dialog is no
                        // BaseSupportFragment, so the fragment argument is null and the dialog is
                        // passed as the callback.
                        val method: Method? = proxyClass.getMethod("newInstance",
                                BaseSupportActivity::class.java, BaseSupportFragment::class.java,
                                com.duowan.makefriends.common.web.KxdWebView::class.java,
                                IJBridgeWebUICallback::class.java)
                        if (method != null) {
                            wp = method.invoke(null, activity, null, webView, this)
                        }
                    }
                    webView?.addJavascriptInterface(wp, webFuncName)
                    SLog.info(TAG, "add js interface success:" + ",proxy class:$webClassName")
                } catch (e: Exception) {
                    SLog.error(TAG, "add js interface exception:$e,proxy class:$webClassName", e)
                }

            }
            webView?.setX5WebViewClient(CommonDialogWebViewClient())
            // Only a BaseSupportActivity host supplies its defaultRoot fragment to the web view.
            if (activity is BaseSupportActivity) {
                webView?.setBaseSupportFragment((activity as BaseSupportActivity).defaultRoot)
                SLog.info(TAG, "current activity is: %s", activity.toString())
            }
            webView?.loadUrl(url)
            // The close button is always inflated and wired; the showClose flag and
            // onHideCloseButton only change its visibility.
            closeButton = (contentView.findViewById<View>(R.id.no_title) as ViewStub).inflate().findViewById(R.id.web_close)
            closeButton?.setOnClickListener {
                closeDialog()
            }
            if (!showCloseButton) {
                closeButton?.setVisibility(View.GONE)
            }
            // Immersive status-bar setup runs only on Marshmallow or later, and its exceptions are
            // swallowed so the view is still returned.
            if (StatusBarUtil.isMarshmallowOrLater()) {
                try {
                    ImmersionBar.with(this, dialog).init()
                } catch (ignored: Exception) {
                }

            }
            return contentView
        }
    }

    override fun onPageReady() {

    }

    override fun onStart() {
        super.onStart()
        // Runs once the dialog exists. A transparent background, zero dim and a full-screen size
        // leave the web content as the only visible layer over the activity.
        val window = dialog!!.window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setDimAmount(0f)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.setLayout(DimensionUtil.getScreenWidth(AppContext.getContext()), DimensionUtil.getScreenHeight(AppContext.getContext()))
    }

    override fun onResume() {
        webView?.resumeWebView()
        super.onResume()
    }

    override fun onPause() {
        webView?.pauseWebView()
        super.onPause()
    }

    /**
     * Reached from the close button and onCloseWeb. The web view is destroyed first, and
     * dismissAllowingStateLoss lets the dismiss go through even after state has been saved.
     */
    fun closeDialog() {
        webView?.destroyWebView()
        dismissAllowingStateLoss()
    }

    /**
     * Covers dismissals that skip closeDialog, such as back press, so the web view is destroyed on
     * those paths too.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        webView?.destroyWebView()
    }

    override fun onHideCloseButton() {
        closeButton?.setVisibility(View.GONE)
    }

    override fun onCloseWeb() {
        closeDialog()
    }
}
