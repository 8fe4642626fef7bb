/*
 * Holds one greeting entry's uid, content, unread count and time, with a var userInfo; getUidValue
 * returns uid.
 */
package com.duowan.makefriends.im.data

import com.duowan.makefriends.common.provider.personaldata.data.UserInfo

data class GreetBean(
    val uid: Long,
    var userInfo: UserInfo?,
    val htmlContent: String,
    val unReadNum: Int,
    val time: Long
) {

    fun getUidValue(): Long {
        return uid
    }
}
