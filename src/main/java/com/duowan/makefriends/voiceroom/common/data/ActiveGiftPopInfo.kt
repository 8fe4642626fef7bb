package com.duowan.makefriends.voiceroom.common.data

/**
 * 是否要弹出活动框，活动框的url
 */
data class ActiveGiftPopInfo(val pop: Boolean, val url: String)
