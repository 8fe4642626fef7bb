/*
 * Shows a web page in a transparent, full-screen fragment with an optional close button,
 * configured only from the argument bundle that create fills. initViews reads those arguments,
 * inflates the web view and title stubs, attaches a JavaScript bridge object built by reflection
 * when one is named, and loads the URL. The close button, the back press and onCloseWeb from the
 * bridge all close the page through getTargetDelegate, which destroys the web view and pops the
 * fragment. The lifecycle callbacks share the nullable webView field, and it is set to null after
 * destruction so later calls on it do nothing.
 */
package com.duowan.makefriends.webactivity.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.jbridge.IJBridgeWebUICallback
import com.duowan.makefriends.common.web.KxdWebView
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.webactivity.R
import com.duowan.makefriends.webactivity.ui.client.CommonDialogWebViewClient
import me.yokeyword.fragmentation.anim.FragmentAnimator
import java.util.HashMap

class CommonWebTransparentFragment : BaseSupportFragment(), IJBridgeWebUICallback {

    override fun initViews(view: View?) {
        // Arguments must be present, which create ensures, and the keys read here must match the
        // ones create writes.
        val url: String? = arguments!!.getString("url")
        val proxyName: String? = arguments!!.getString("webActProxyName")
        val proxyMode: String? = arguments!!.getString("webActProxyMode")
        val showClose: Boolean = arguments!!.getBoolean("showClose")
        // Bundle.getBoolean returns false when the key is absent, so a bundle not built by create
        // turns the field's default of true into false.
        statusBarDarkFont = arguments!!.getBoolean("status_bar_dark_font")


        SLog.info(TAG, "onCreateView: url:${url} class:${proxyName} model:${proxyMode}")
        val webStub = view?.findViewById<ViewStub>(R.id.webview_stub)
        @Suppress("TYPE_MISMATCH") val v = webStub?.inflate()
        // The stub is expected to inflate to a KxdWebView, otherwise this cast throws.
        webView = v as KxdWebView
        webView?.setTransparent(true)
        // The bridge is attached only when both the class name and the interface name are
        // non-empty; otherwise the page loads without one.
        if (!TextUtils.isEmpty(proxyName) && !TextUtils.isEmpty(proxyMode)) {
            try {
                // Load the JS bridge proxy class by name and attach an instance of it to the web view
                val jClazz = context?.classLoader?.loadClass(proxyName)
                // The proxy class must declare a static newInstance(BaseSupportActivity,
                // BaseSupportFragment, KxdWebView); invoking it with a null receiver calls it
                // statically with this fragment's activity, the fragment itself and the web view.
                val jObj = jClazz?.getMethod("newInstance",
                        BaseSupportActivity::class.java, BaseSupportFragment::class.java,
                        KxdWebView::class.java)?.invoke(
                        null, activity, this, webView)

                webView?.addJavascriptInterface(jObj, proxyMode)
                SLog.info(TAG, "add js interface success:,proxy class:${proxyName}")
            } catch (ex: Exception) {
                // A missing class or method is only logged, so the page still loads, just without
                // the bridge.
                SLog.error(TAG, "add js interface exception:$ex,proxy class:${proxyName}", ex)
            }
        }
        webView?.setX5WebViewClient(CommonDialogWebViewClient())
        if (activity is BaseSupportActivity) {
            webView?.setBaseSupportFragment((activity as BaseSupportActivity).getDefaultRoot())
            SLog.info(TAG, "current activity is: %s", activity.toString())
        }
        webView?.loadUrl(url)
        val noTitleStub = view?.findViewById<ViewStub>(R.id.no_title)
        @Suppress("TYPE_MISMATCH") val vt = noTitleStub?.inflate()
        closeButton = vt?.findViewById(R.id.web_close)

        // The close button takes the same close path as the back press and onCloseWeb.
        closeButton?.setOnClickListener({ b ->
            getTargetDelegate()
        })
        if (!showClose) {
            closeButton?.visibility = View.GONE
        }
    }

    override fun onPageReady() {

    }

    override fun getLayoutId(): Int {
        return R.layout.wa_common_web_transparent_fragment
    }

    override fun isRootPaddingTop(): Boolean {
        return false
    }

    override fun onResume() {
        webView?.resumeWebView()
        super.onResume()
    }

    override fun onPause() {
        // The web view is paused before the base fragment's own pause handling, mirroring the
        // order in onResume.
        webView?.pauseWebView()
        super.onPause()
    }

    /**
     * The web view is destroyed and cleared before popSelf, so the onDestroyView that follows
     * finds webView null and does not destroy it a second time.
     */
    fun getTargetDelegate() {
        webView?.destroyWebView()
        webView = null
        popSelf()
    }

    override fun onDestroyView() {
        webView?.destroyWebView()
        webView = null
        super.onDestroyView()
        setBlockClickArg()
    }

    /**
     * Passing 0 for both the enter and exit animations means the fragment appears and leaves with
     * no transition.
     */
    override fun getFragmentAnimator(): FragmentAnimator {
        return FragmentAnimator(0, 0)
    }

    /**
     * Returning true consumes the back press, so the fragment closes itself instead of passing the
     * press on.
     */
    override fun onBackPressedSupport(): Boolean {
        getTargetDelegate()
        return true
    }

    override fun onHideCloseButton() {
        closeButton?.visibility = View.GONE
    }

    override fun onCloseWeb() {
        getTargetDelegate()
    }

    private var closeButton: View? = null
    private var webView: KxdWebView? = null
    private var cache: HashMap<String, Int>? = null
    /**
     * Starts as true but is overwritten from the bundle in initViews, and isDarkFont reports the
     * result.
     */
    private var statusBarDarkFont = true
    override fun isDarkFont(): Boolean {
        return statusBarDarkFont
    }

    @JvmName("setBlockClickArg")
    fun setBlockClickArg() {
        cache?.clear()
    }

    companion object {
        private val TAG = "CommonWebTransparentFragment"

        @JvmStatic
        fun create(url: String, javascriptProxyClassName: String, javascriptInterfaceModelName: String,
                   showClose: Boolean,statusBarDarkFont: Boolean): CommonWebTransparentFragment {
            val f = CommonWebTransparentFragment()
            val b = Bundle()
            b.putString("url", url)
            b.putString("webActProxyName", javascriptProxyClassName)
            b.putString("webActProxyMode", javascriptInterfaceModelName)
            b.putBoolean("showClose", showClose)
            b.putBoolean("status_bar_dark_font",statusBarDarkFont)
            f.arguments = b
            return f
        }
    }
}
