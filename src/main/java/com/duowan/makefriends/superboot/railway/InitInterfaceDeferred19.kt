/*
 * When start() runs, it fetches the INewFriend implementation from Transfer; the returned object
 * is not kept or used.
 */
package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.common.provider.friend.INewFriend
import com.duowan.makefriends.framework.moduletransfer.Transfer

internal class InitInterfaceDeferred19 {

    suspend fun start() {
        Transfer.getImpl(INewFriend::class.java)
    }
}
