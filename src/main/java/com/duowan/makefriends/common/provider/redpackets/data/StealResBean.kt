/*
 * Result of a claim, holding the outcome code, the amount taken and the number already claimed.
 */
package com.duowan.makefriends.common.provider.redpackets.data

data class StealResBean(
    val code: Int, // 结果
    val stealMoney: Long, // 领取的钱
    val stealCount: Int // 已领取的数量
)
