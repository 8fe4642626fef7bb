/*
 * Immutable pairing of a user uid with their room role.
 */
package com.duowan.makefriends.xunhuan.data

data class XhRoomParticipantInfo (
        val uid: Long,
        val role: XhRoomUserRole
)
