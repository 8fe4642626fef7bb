/*
 * Holds one encounter entry's uid, content, online state, unread count and time; userInfo is a var
 * and may be set after construction.
 */
package com.duowan.makefriends.im.data

import com.duowan.makefriends.common.provider.personaldata.data.UserInfo

data class  EncounterBean(
    val uid: Long,
    var userInfo: UserInfo?,
    val htmlContent: String,
    val online: Boolean,
    val unReadNum: Int,
    val time: Long
)
