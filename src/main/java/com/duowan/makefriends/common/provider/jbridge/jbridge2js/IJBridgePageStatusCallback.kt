/*
 * JBridge2Js lifecycle callback: app foreground, background and active; web view will appear,
 * disappear or be destroyed.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js

import net.jbridge.annotation.JBridge2Js

@JBridge2Js
interface IJBridgePageStatusCallback {

    fun appEnterForeground()

    fun appEnterBackground()

    fun appEnterActive()

    fun webViewWillAppear()

    fun webViewWillDisappear()

    fun webViewWillDestroy()
}
