/*
 * Registers this as the IRemoteDebug implementation through HubInject; its onCreate calls
 * RemoteGameDebugger.hookSLogger.
 */
package com.duowan.makefriends.common.debug

import com.duowan.makefriends.common.provider.game.IRemoteDebug
import com.silencedut.hub_annotation.HubInject

@HubInject(api = IRemoteDebug::class)
class RemoteDebugImpl : IRemoteDebug {
    override fun onCreate() {
        RemoteGameDebugger.hookSLogger()
    }
}
