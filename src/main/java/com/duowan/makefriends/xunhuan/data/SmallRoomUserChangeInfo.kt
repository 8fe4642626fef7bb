/*
 * Records one user change: role, uid, kick and join flags, a user count, and grown info that may
 * be null.
 */
package com.duowan.makefriends.xunhuan.data

import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo

data class SmallRoomUserChangeInfo(
    val role: XhRoomUserRole,
    val uid: Long,
    val isKicked: Boolean,
    val userCount: Int,
    val isJoin: Boolean,
    val grownInfo: XhUserGrownInfo?
)
