/*
 * Looks up the IPKConfig implementation through Transfer; the returned object is discarded.
 */
package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.game.config.IPKConfig

internal fun loadPkConfig() {
    Transfer.getImpl(IPKConfig::class.java)
}
