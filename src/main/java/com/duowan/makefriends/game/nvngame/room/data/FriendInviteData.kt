/*
 * Holds one friend's uid with mutable invited, gaming and online flags.
 */
package com.duowan.makefriends.game.nvngame.room.data

data class FriendInviteData(
    val uid: Long,
    var isInvited: Boolean,
    var isGaming: Boolean,
    var isOnline: Boolean
)
