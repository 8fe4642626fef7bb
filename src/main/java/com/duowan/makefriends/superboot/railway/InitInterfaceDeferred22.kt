/*
 * When start() runs, it gets the IKxdXhRoomABTestConfig implementation from Transfer and calls its
 * init(), with nothing else.
 */
package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.home.api.IKxdXhRoomABTestConfig

internal class InitInterfaceDeferred22 {

    suspend fun start() {
        Transfer.getImpl(IKxdXhRoomABTestConfig::class.java).init()
    }
}
