/*
 * One user's mic apply or cancel event; the action field is nullable.
 */
package com.duowan.makefriends.voiceroom.cproom.dispatcher.data

data class MicApplyOrCancelNotifyBean(
    val uid: Long,
    val action: EMicAction?
)
