/*
 * Immutable record of a ranking list URL plus gift rank, id and URL.
 */
package com.duowan.makefriends.xunhuan.data

data class XhWeakStartEntrance(
        val rankingListUrl: String,
        val giftRank: Long,
        val giftId: Long,
        val giftUrl: String
)
