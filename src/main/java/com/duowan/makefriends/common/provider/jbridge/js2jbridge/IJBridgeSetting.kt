/*
 * Js2JBridge settings bridge: system authorization page, clipboard copy and read, sign-in award,
 * config read and save, app version, device identifiers, notification permission and native URL
 * opening. Getters taking an IJBridgeSettingCallback return Unit, so their results can only come
 * back through that callback; getConfig is the one method returning a value directly.
 */
package com.duowan.makefriends.common.provider.jbridge.js2jbridge

import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeSettingCallback

import net.jbridge.annotation.Js2JBridge
import net.jbridge.runtime.JBridgeContext

@Js2JBridge
interface IJBridgeSetting {

    /**
     * 调用系统授权页面
     */
    fun toSysAuthorizationPage(context: JBridgeContext)

    /**
     * 复制到剪切板
     */
    fun copyToClipboard(context: JBridgeContext, text: String)


    /**
     * 请求签到奖励
     */
    fun reqSignAward()

    fun sendGetMyPriv()


    /**
     * 获取剪切板最新拷贝的内容并回调给JS
     */
    fun getClipboardText(context: JBridgeContext, callback: IJBridgeSettingCallback)

    /**
     * 根据 配置 key，获取配置值
     * 如果有返回值，直接接收返回值即可，没有则需要等待回调
     */
    fun getConfig(key: String?): String?

    /**
     * 保存某个配置值
     */
    fun saveConfig(key: String?, value: String?)

    /**
     * 获取App Version
     */
    fun getAppVersion(callback: IJBridgeSettingCallback)

    /**
     * 获取 IMEI 或者 android ID
     */
    fun getIMEI(context: JBridgeContext, callback: IJBridgeSettingCallback)

    /**
     * 跳转到原生页面
     */
    fun nativeOpenUrl(context: JBridgeContext, url: String)

    /**
     * 获取 HDID
     */
    fun getHDID(callback: IJBridgeSettingCallback)

    /**
     * Takes only an IJBridgeSettingCallback and returns nothing, so any MAC result can reach the
     * caller only through that callback.
     */
    fun getMac(callback: IJBridgeSettingCallback)

    /**
     * Same shape as getMac: no return value, results only through the callback.
     */
    fun getYYID(callback: IJBridgeSettingCallback)

    /**
     * 获取通知权限
     */
    fun getSystemPush(context: JBridgeContext, callback: IJBridgeSettingCallback)

}
