/*
 * When start() runs, it fetches the ISplashModel implementation from Transfer; the returned object
 * is not stored or used.
 */
package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.settings.splash.model.ISplashModel

internal class InitInterfaceDeferred3 {

    suspend fun start() {
        Transfer.getImpl(ISplashModel::class.java)
    }
}
