/*
 * When start() runs, it gets the IGameAudioABTestConfig implementation from Transfer and calls
 * init() on it, with nothing else.
 */
package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.common.provider.game.IGameAudioABTestConfig
import com.duowan.makefriends.framework.moduletransfer.Transfer

internal class InitInterfaceDeferred21 {

    suspend fun start() {
        Transfer.getImpl(IGameAudioABTestConfig::class.java).init()
    }
}
