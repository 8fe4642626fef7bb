/*
 * When start() runs, it gets the ICrashFixer implementation from Transfer and calls
 * fixTimeoutExceptionCrash() on it, with no other work.
 */
package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.common.provider.crash.api.ICrashFixer
import com.duowan.makefriends.framework.moduletransfer.Transfer

internal class InitInterfaceDeferred20 {

    suspend fun start() {
        Transfer.getImpl(ICrashFixer::class.java).fixTimeoutExceptionCrash()
    }
}
