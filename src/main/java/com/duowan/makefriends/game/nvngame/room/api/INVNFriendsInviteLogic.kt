/*
 * Declares a core API that exposes the friend invite list as observable live data, and starts or
 * stops a beat for all uids or for one uid.
 */
package com.duowan.makefriends.game.nvngame.room.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.game.nvngame.room.data.FriendInviteData

interface INVNFriendsInviteLogic : ICoreApi {
    fun getFriends(): SafeLiveData<List<FriendInviteData>>
    fun startBeat(uid: Long)
    fun stopBeat()
    fun stopUidBeat(uid: Long)
}
