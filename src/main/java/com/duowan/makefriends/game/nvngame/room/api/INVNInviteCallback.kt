/*
 * Declares a callback that reports whether a given uid has been invited.
 */
package com.duowan.makefriends.game.nvngame.room.api

interface INVNInviteCallback {
    interface INVNInviteTimesCallback {
        fun onInviteTimes(uid: Long, isInvited: Boolean)
    }
}
