/*
 * JBridge2Js callback taken by IJBridgeSetting getters, with result methods for clipboard text,
 * app version, IMEI, MAC, YYID, HDID and whether system notifications are enabled.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js

import net.jbridge.annotation.JBridge2Js

@JBridge2Js
interface IJBridgeSettingCallback {

    fun getClipboardTextCallback(text: String)

    fun getAppVersionCallback(version: String)

    fun getIMEICallback(imei: String)

    fun getMacCallback(mac : String)

    fun getYYIDCallback(yyId : String)

    fun getSystemPushCallback(notifyEnable : Boolean)

    fun getHDIDCallback(getHDIDCallback : String)
}
