/*
 * Preloadable variant of the transparent web fragment, shown as a home dialog rather than pushed
 * as an ordinary fragment. As an IHomeDialog it reports priority 1, and showDialog places it in
 * the root through the IHome service together with its URL. initViews builds the web view, the
 * optional reflective JavaScript bridge and the close button from the argument bundle just as the
 * non-preload fragment does, but it uses CommonDialogWebViewClientPreload. The close button, the
 * back press and onCloseWeb all run getTargetDelegate, which removes the fragment from the root,
 * dismisses it through IDialogManager and destroys the web view.
 */
package com.duowan.makefriends.webactivity.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.home.api.IDialogManager
import com.duowan.makefriends.common.provider.home.api.IHome
import com.duowan.makefriends.common.provider.home.intf.IHomeDialog
import com.duowan.makefriends.common.provider.jbridge.IJBridgeWebUICallback
import com.duowan.makefriends.common.web.KxdWebView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.webactivity.R
import com.duowan.makefriends.webactivity.ui.client.CommonDialogWebViewClientPreload
import me.yokeyword.fragmentation.anim.FragmentAnimator
import java.util.HashMap

@Suppress("TYPE_MISMATCH")
class CommonWebTransparentFragmentPreload : BaseSupportFragment(), IJBridgeWebUICallback, IHomeDialog {
    override fun onPageReady() {

    }

    override fun getPriority(): Int {
        return 1
    }

    override fun initViews(view: View?) {
        // The keys must match the ones create writes; unlike the non-preload fragment, there is no
        // status bar font argument here.
        val url: String? = arguments!!.getString("url")
        val proxyName: String? = arguments!!.getString("webActProxyName")
        val proxyMode: String? = arguments!!.getString("webActProxyMode")
        val showClose: Boolean = arguments!!.getBoolean("showClose")

        SLog.info(TAG, "onCreateView: url:${url} class:${proxyName} model:${proxyMode}")
        val webStub = view?.findViewById<ViewStub>(R.id.webview_stub)
        @Suppress("TYPE_MISMATCH") val v = webStub?.inflate()
        // The stub is expected to inflate to a KxdWebView, otherwise this cast throws.
        webView = v as KxdWebView
        webView?.setTransparent(true)
        // The bridge is attached only when both the class name and the interface name are
        // non-empty.
        if (!TextUtils.isEmpty(proxyName) && !TextUtils.isEmpty(proxyMode)) {
            try {
                // Load the JS bridge proxy class by name and attach an instance of it to the web view
                val jClazz = context?.classLoader?.loadClass(proxyName)
                // The proxy class must declare a static newInstance(BaseSupportActivity,
                // BaseSupportFragment, KxdWebView), invoked here with a null receiver and given
                // the activity, this fragment and the web view.
                val jObj = jClazz?.getMethod("newInstance",
                        BaseSupportActivity::class.java, BaseSupportFragment::class.java,
                        KxdWebView::class.java)?.invoke(
                        null, activity, this, webView)

                webView?.addJavascriptInterface(jObj, proxyMode)
                SLog.info(TAG, "add js interface success:,proxy class:${proxyName}")
            } catch (ex: Exception) {
                // A failed lookup or invocation is only logged, and the page still loads without
                // the bridge.
                SLog.error(TAG, "add js interface exception:$ex,proxy class:${proxyName}", ex)
            }
        }
        webView?.setX5WebViewClient(CommonDialogWebViewClientPreload())
        if (activity is BaseSupportActivity) {
            webView?.setBaseSupportFragment((activity as BaseSupportActivity).getDefaultRoot())
            SLog.info(TAG, "current activity is: %s", activity.toString())
        }
        // The argument URL is loaded once; getTargetDelegate later reports the web view's current
        // URL, which can differ after in-page navigation.
        webView?.loadUrl(url)
        val noTitleStub = view?.findViewById<ViewStub>(R.id.no_title)
        @Suppress("TYPE_MISMATCH") val vt = noTitleStub?.inflate()
        closeButton = vt?.findViewById(R.id.web_close)

        closeButton?.setOnClickListener({ b ->
            getTargetDelegate()
        })
        if (!showClose) {
            closeButton?.visibility = View.GONE
        }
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
        webView?.pauseWebView()
        super.onPause()
    }

    fun getTargetDelegate() {
        // Removal reads the page URL from the web view, which is destroyed two steps later, so
        // this call has to come first.
        Transfer.getImpl(IHome::class.java).removeWebFragmentInRoot(this, webView?.url)
        // After removal from the root, the dialog manager is told to dismiss this dialog.
        Transfer.getImpl(IDialogManager::class.java).dismissDialog(this)
        webView?.destroyWebView();
    }

    /**
     * Unlike the non-preload fragment, the base class tears down first and the web view is
     * destroyed afterwards.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        webView?.destroyWebView()
        setBlockClickArg()
    }

    override fun getFragmentAnimator(): FragmentAnimator {
        return FragmentAnimator(0, 0)
    }

    /**
     * Returning true consumes the back press and routes it through the same close path as the
     * close button.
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

    @JvmName("setBlockClickArg")
    fun setBlockClickArg() {
        cache?.clear()
    }

    override fun showDialog(support: IFragmentSupport) {
        // The support parameter is not used; the fragment is added through IHome with the URL from
        // its arguments, which is null if no arguments were set.
        Transfer.getImpl(IHome::class.java).addWebFragmentInRoot(this, arguments?.getString("url"))
    }

    companion object {
        private val TAG = "CommonWebTransparentFragmentPreload"

        @JvmStatic
        fun create(url: String, javascriptProxyClassName: String, javascriptInterfaceModelName: String,
                   showClose: Boolean): CommonWebTransparentFragmentPreload {
            val f = CommonWebTransparentFragmentPreload()
            val b = Bundle()
            b.putString("url", url)
            b.putString("webActProxyName", javascriptProxyClassName)
            b.putString("webActProxyMode", javascriptInterfaceModelName)
            b.putBoolean("showClose", showClose)
            f.arguments = b
            return f
        }
    }

}
