/*
 * Plain user profile: uid, nickname, avatar URL, score and sex code.
 */
package com.duowan.makefriends.common.provider.xunhuan.data

data class UserInfo(
    val uid: Long,
    val nick: String,
    val avatarUrl: String,
    val score: Long,
    val sex: Int
)
