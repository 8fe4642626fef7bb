/*
 * Immutable record of one seat change: type, seat index, uid, master flag, code.
 */
package com.duowan.makefriends.xunhuan.data

data class XhSeatChangeDetailInfo(
        val changeType: Int,
        val seatIndex: Int,
        val uid: Long,
        val isChangeByMaster: Boolean,
        val optCode: Int
)
