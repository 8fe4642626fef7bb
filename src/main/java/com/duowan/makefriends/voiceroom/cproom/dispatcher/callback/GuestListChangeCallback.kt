/*
 * Listener contract whose implementers receive a MicStatusNotifyBean holding the current guest
 * user list.
 */
package com.duowan.makefriends.voiceroom.cproom.dispatcher.callback

import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.MicStatusNotifyBean

interface GuestListChangeCallback {
    fun onChange(data: MicStatusNotifyBean)
}
