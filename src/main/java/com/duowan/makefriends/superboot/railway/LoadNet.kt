/*
 * Looks up the INet implementation through Transfer; the returned object is discarded.
 */
package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.common.provider.net.INet
import com.duowan.makefriends.framework.moduletransfer.Transfer

internal fun loadNet() {
    Transfer.getImpl(INet::class.java)
}
