/*
 * Registered through HubInject as the IRealNameAuth implementation. Only toRealNameAuthorWeb acts:
 * it starts XhCertifyActivity from the fragment support's context. toZhiMaCert only writes a log
 * line, and onCreate and onActivityResult have empty bodies.
 */
package com.duowan.makefriends.realnameauth

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.realnameauth.api.IRealNameAuth
import com.duowan.makefriends.common.web.KxdWebView
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.yycertify.XhCertifyActivity
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IRealNameAuth::class])
class RealNameAuthorImpl : IRealNameAuth {
    private val logger = SLoggerFactory.getLogger("RealNameAuthorImpl")
    override fun onCreate() {

    }
    override fun toZhiMaCert(fragment: Fragment?, merchantNo: String, bizNo: String, appOrderId: String) {
        logger.info("[toZhiMaCert]")
    }
    override fun toRealNameAuthorWeb(fragmentSupport: IFragmentSupport) {
        (fragmentSupport.context as Activity?)?.let {
            it.startActivity(Intent(it, XhCertifyActivity::class.java))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, kxdWebView: KxdWebView) {
    }
}
