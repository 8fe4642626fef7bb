/*
 * When start() runs, it fetches the IGame implementation from Transfer; the returned object is not
 * kept or used.
 */
package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.common.provider.game.IGame
import com.duowan.makefriends.framework.moduletransfer.Transfer

internal class InitInterfaceDeferred4 {

    suspend fun start() {
        Transfer.getImpl(IGame::class.java)
    }
}
