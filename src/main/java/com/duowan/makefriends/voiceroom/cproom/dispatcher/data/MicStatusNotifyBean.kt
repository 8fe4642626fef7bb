package com.duowan.makefriends.voiceroom.cproom.dispatcher.data

/**
 * 麦上用户有变动
 */
data class MicStatusNotifyBean(val user: List<GuestUserBean>)
