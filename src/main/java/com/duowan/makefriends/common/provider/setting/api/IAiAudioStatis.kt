/*
 * Core API with three no-argument report calls that return nothing.
 */
package com.duowan.makefriends.common.provider.setting.api

import com.duowan.makefriends.common.provider.ICoreApi

interface IAiAudioStatis: ICoreApi {
    fun reportSwitchOn()
    fun reportSwitchOff()
    fun reportJoinRoom()
}
