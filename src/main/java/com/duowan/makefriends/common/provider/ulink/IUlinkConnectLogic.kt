/*
 * Core API with a single tryConnect call that takes no arguments.
 */
package com.duowan.makefriends.common.provider.ulink

import com.duowan.makefriends.common.provider.ICoreApi

interface IUlinkConnectLogic : ICoreApi {
    fun tryConnect()
}
