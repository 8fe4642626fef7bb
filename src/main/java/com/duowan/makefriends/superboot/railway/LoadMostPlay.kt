/*
 * Looks up the IMostPlayData implementation through Transfer; the returned object is discarded.
 */
package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.home.api.IMostPlayData

internal fun loadMostPlay() {
    Transfer.getImpl(IMostPlayData::class.java)
}
