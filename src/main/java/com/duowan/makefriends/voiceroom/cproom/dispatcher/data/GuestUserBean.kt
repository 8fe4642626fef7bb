/*
 * Guest on a mic seat, built from MicUser with micOpen set to the inverse of mute.
 */
package com.duowan.makefriends.voiceroom.cproom.dispatcher.data

data class GuestUserBean(
    val uid: Long,
    val token: String?,
    //true 表示麦开着
    val micOpen: Boolean,
    //麦序
    val index: Int
)
