package com.duowan.makefriends.xunhuan.common

/**
 * The service group that carries the full-service (all rooms) broadcasts, and its two subgroups.
 */
object BroadcastConsts {
    const val GROUP_ID: Long = 100L
    const val SUBGROUP_ID: Long = 1L
    const val SECOND_SUBGROUP_ID: Long = 2L
}
