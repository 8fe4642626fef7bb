/*
 * Callback that receives whether the network is connected after a change.
 */
package com.duowan.makefriends.framework.net

interface INetworkChangeCallback {
    fun onNetworkStateChange(connect: Boolean): Unit
}
