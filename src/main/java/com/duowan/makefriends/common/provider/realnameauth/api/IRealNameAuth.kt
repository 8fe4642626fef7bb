/*
 * Declares the real-name verification calls that a core API provider must supply. They open the
 * verification web page, start the Zhima certification flow with merchant, business and order
 * numbers, and pass a page's activity result back together with the web view.
 */
package com.duowan.makefriends.common.provider.realnameauth.api

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.web.KxdWebView

interface IRealNameAuth : ICoreApi {
    /**
     * 跳转实名认证页面
     */
    fun toRealNameAuthorWeb(fragmentSupport: IFragmentSupport)

    /**
     * 显示芝麻版实名认证
     */
    fun toZhiMaCert(fragment: Fragment?, merchantNo:String, bizNo:String, appOrderId:String)

    /**
     * 认证页面返回结果
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, kxdWebView: KxdWebView)
}
