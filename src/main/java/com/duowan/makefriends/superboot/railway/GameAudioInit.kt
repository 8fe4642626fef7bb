/*
 * Startup step that resolves the IGameAudioService implementation through Transfer when its
 * suspend entry runs.
 */
package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.common.provider.audio.IGameAudioService
import com.duowan.makefriends.framework.moduletransfer.Transfer

/**
 * GameAudioService
 */
internal class GameAudioInit {
    suspend fun startCoroutine() {
        // The instance returned here is ignored; only the lookup call happens.
        Transfer.getImpl(IGameAudioService::class.java);
    }
}
