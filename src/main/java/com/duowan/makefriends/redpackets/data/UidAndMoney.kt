package com.duowan.makefriends.redpackets.data

/**
 * 用户uid和被抢红包数量
 *
 */
data class UidAndMoney(
        val uid: Long = 0L,
        val money: Long = 0L
)
