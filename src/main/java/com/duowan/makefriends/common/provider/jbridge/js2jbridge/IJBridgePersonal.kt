/*
 * Js2JBridge profile bridge: refresh sign-in status, open the edit page or a user's home page by
 * uid, and get the own nickname, delivered through IJBridgePersonalCallback rather than returned.
 */
package com.duowan.makefriends.common.provider.jbridge.js2jbridge

import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgePersonalCallback

import net.jbridge.annotation.Js2JBridge
import net.jbridge.runtime.JBridgeContext

@Js2JBridge
interface IJBridgePersonal {

    /**
     * 刷新是否签到
     */
    fun refreshSignStatus()


    /**
     * 获取本人昵称
     */
    fun getUserNickname(context: JBridgeContext, callback: IJBridgePersonalCallback)

    /**
     * 跳转编辑资料页面
     */
    fun editPersonalInfo(context: JBridgeContext)

    /**
     * 跳转个人主页
     */
    fun toPersonInfo(context: JBridgeContext, uid: Long)
}
