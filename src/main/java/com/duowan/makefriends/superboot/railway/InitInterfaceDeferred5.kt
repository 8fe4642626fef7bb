/*
 * When start() runs, it fetches the IHomeComponentData implementation from Transfer; the returned
 * object is not stored or used.
 */
package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.home.api.IHomeComponentData

internal class InitInterfaceDeferred5 {

    suspend fun start() {
        Transfer.getImpl(IHomeComponentData::class.java)
    }
}
