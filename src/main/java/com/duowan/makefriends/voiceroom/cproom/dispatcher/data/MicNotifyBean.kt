package com.duowan.makefriends.voiceroom.cproom.dispatcher.data

/**
 * 上麦成功或失败的响应
 */
data class MicNotifyBean(val action: EMicAction, val token: String?, val id: Long)
