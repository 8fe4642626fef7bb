/*
 * Gives access to an implementer's IJBridgePageStatusCallback for app and web view lifecycle
 * notifications.
 */
package com.duowan.makefriends.common.provider.jbridge

import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgePageStatusCallback

interface IGetPageStatusCallback {

    fun getPageStatusCallback(): IJBridgePageStatusCallback
}
