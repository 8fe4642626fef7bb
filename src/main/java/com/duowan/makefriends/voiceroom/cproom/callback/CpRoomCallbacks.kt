/*
 * Groups two listener interfaces: one for a like click on a target uid, and one for changes to the
 * guest list.
 */
package com.duowan.makefriends.voiceroom.cproom.callback

import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.GuestUserBean

interface CpRoomCallbacks{
    interface onCPlikeListener{
        fun onLikeClick(targetUid: Long)
    }
    interface OnGuestInfoChange{
        fun guestInfoChange(infos:List<GuestUserBean>)
    }
}
