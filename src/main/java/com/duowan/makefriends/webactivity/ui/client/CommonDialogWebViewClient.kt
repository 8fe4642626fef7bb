/*
 * Loads each overridden URL in the same dialog WebView, and once a page finishes, lets the base
 * class report its load time first and then reports the finished URL through the push module.
 */
package com.duowan.makefriends.webactivity.ui.client

import com.duowan.makefriends.common.provider.push.IPush
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.tencent.smtt.sdk.WebView

class CommonDialogWebViewClient : H5PerformanceWebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        view?.loadUrl(url)
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Transfer.getTransferApi(IPush::class.java).reportJumpUrl(url)
    }
}
