package com.duowan.makefriends.common.provider.redpackets.data

/**
 * stealType stays a raw Int; EStealType defines only toCode, no reverse mapping.
 */
data class StealMoneyNotifyData(
    val fromUid: Long,  // 领取人
    val toUid: Long,    // 被领取人
    val money: Long,    // 领取金额
    val stealType: Int, // 领取类型
    val pkId: Long      // pk id
)
