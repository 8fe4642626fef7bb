/*
 * Listener contract whose implementers receive one user's mic apply or cancel event as a
 * MicApplyOrCancelNotifyBean.
 */
package com.duowan.makefriends.voiceroom.cproom.dispatcher.callback

import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.MicApplyOrCancelNotifyBean

interface MicApplyListChangeCallback {
    fun onChange(data: MicApplyOrCancelNotifyBean)
}
