/*
 * Adapter item for a selectable friend entry, with a count that starts at 3; it is drawn by the
 * vertical holder whose layout id it returns.
 */
package com.duowan.makefriends.game.nvngame.room.data

import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.game.nvngame.room.holder.FriendInviteVerticalHolder

class FriendsInviteDialogData : BaseAdapterData {
    var uid: Long = 0
    var count: Int = 3
    var isSelected: Boolean = false

    override fun getItemViewId(): Int {
        return FriendInviteVerticalHolder.layoutId
    }
}
