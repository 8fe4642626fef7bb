/*
 * Adapter item for one friend invite row, holding a uid, title, count and invited and gaming
 * flags; it is drawn by the holder whose layout id it returns.
 */
package com.duowan.makefriends.game.nvngame.room.data

import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.game.nvngame.room.holder.FriendsInviteHolder

class FriendsInviteBottomData : BaseAdapterData {
    var uid: Long = 0
    var title: String? = null
    var count: Int = 0
    var isInvited: Boolean = false
    var isGaming: Boolean = false

    override fun getItemViewId(): Int {
        return FriendsInviteHolder.layoutId
    }
}
