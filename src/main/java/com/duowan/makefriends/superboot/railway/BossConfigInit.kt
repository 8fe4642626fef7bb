/*
 * Startup step whose suspend entry only asks Transfer for the IBossComonConfig implementation,
 * then discards it.
 */
package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.common.provider.setting.IBossComonConfig
import com.duowan.makefriends.framework.moduletransfer.Transfer

internal class BossConfigInit {
    suspend fun startCoroutine() {
        Transfer.getImpl(IBossComonConfig::class.java)
    }
}
