/*
 * When start() runs, it fetches the ISetting implementation from Transfer and does not keep or use
 * the returned object.
 */
package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.framework.moduletransfer.Transfer

internal class InitInterfaceDeferred2 {

    suspend fun start() {
        Transfer.getImpl(ISetting::class.java)
    }
}
