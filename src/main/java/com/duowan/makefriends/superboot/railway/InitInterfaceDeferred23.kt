/*
 * When start() runs, it fetches the IDownload implementation from Transfer; the returned object is
 * not stored or used.
 */
package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload
import com.duowan.makefriends.framework.moduletransfer.Transfer

internal class InitInterfaceDeferred23 {

    suspend fun start() {
        Transfer.getImpl(IDownload::class.java)
    }
}
