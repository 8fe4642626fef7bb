/*
 * Looks up the IShare implementation through Transfer; the returned object is discarded.
 */
package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.common.provider.share.api.IShare
import com.duowan.makefriends.framework.moduletransfer.Transfer

internal fun loadShare() {
    Transfer.getImpl(IShare::class.java)
}
