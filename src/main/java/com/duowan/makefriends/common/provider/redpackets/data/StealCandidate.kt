/*
 * A user who can be claimed from, with an availability status and its description.
 */
package com.duowan.makefriends.common.provider.redpackets.data

data class StealCandidate(
        val uid: Long, // 被领取的候选人
        val status: EStealStatus, // 猜红包状态
        val desc: String // 状态描述
)
