package com.duowan.makefriends.common.provider.jbridge.js2jbridge

import net.jbridge.annotation.Js2JBridge
import net.jbridge.runtime.JBridgeContext

/**
 *  大厅WebUI供js调用的Bridge
 */
@Js2JBridge
interface IJBridgeWebUI {
    /**
     * 打开网页
     */
    fun openUrl(context: JBridgeContext, url: String?, openType : Int, closeWebUrl : String?)

    /**
     * 打开无标题栏的网页
     */
    fun openNoTitleWebPage(context: JBridgeContext,url: String?)

    /**
     * 隐藏关闭按钮
     */
    fun hideCloseButton(context: JBridgeContext)

    /**
     * 页面就绪
     */
    fun onPageReady(context: JBridgeContext)

    /**
     * 关闭当前webview页面并重新打开新的webview
     */
    fun closeWindowWithUrl(context: JBridgeContext, url: String?)
    /**
     * 关闭WebView页面
     */
    fun closeWindow(context: JBridgeContext)


    /**
     * 调用JS函数
     */
    fun call(context: JBridgeContext, js: String)



    /**
     * 用于ele的JS接口调用
     * @param callback 通过此回调，调用H5的回调函数来获取异步函数
     */
    fun invoke(context: JBridgeContext, group: String, method: String, params: String, callback: String):String


}
