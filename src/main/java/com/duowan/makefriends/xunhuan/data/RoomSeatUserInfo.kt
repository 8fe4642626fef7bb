/*
 * Describes one seat through its uid, index, flags, sex and extra Int.
 */
package com.duowan.makefriends.xunhuan.data

import com.duowan.makefriends.common.provider.personaldata.data.TSex

/**
 * All fields default, so RoomSeatUserInfo() gives uid 0, a closed seat and sex EUnknown.
 */
data class RoomSeatUserInfo (
    val uid: Long = 0,
    val index: Int = 0,
    val isForbidSpeak: Boolean = false,
    val isSeatOpen: Boolean = false,
    val seatSex: TSex = TSex.EUnknown,
    val extra: Int = 0
)
