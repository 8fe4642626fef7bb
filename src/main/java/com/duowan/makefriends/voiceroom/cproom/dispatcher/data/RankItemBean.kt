/*
 * Pairs a rank position, uid and score with user info that can be attached later.
 */
package com.duowan.makefriends.voiceroom.cproom.dispatcher.data

import com.duowan.makefriends.common.provider.personaldata.data.UserInfo

data class RankItemBean(val ranking: Int, val uid: Long, val score: Int, var userInfo: UserInfo? = null)
