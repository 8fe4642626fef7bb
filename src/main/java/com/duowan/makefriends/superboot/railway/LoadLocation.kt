/*
 * Looks up the ILocation implementation through Transfer; the returned object is discarded.
 */
package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.common.provider.location.api.ILocation
import com.duowan.makefriends.framework.moduletransfer.Transfer

internal fun loadLocation() {
    Transfer.getImpl(ILocation::class.java)
}
