/*
 * Looks up the IRecentPlayData implementation through Transfer; the returned object is discarded.
 */
package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.home.api.IRecentPlayData

internal fun loadRecentPlay() {
    Transfer.getImpl(IRecentPlayData::class.java)
}
