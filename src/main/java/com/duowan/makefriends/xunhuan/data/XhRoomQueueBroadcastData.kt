/*
 * Immutable record of a queue change: type code, acting uid, uid list.
 */
package com.duowan.makefriends.xunhuan.data

data class XhRoomQueueBroadcastData(
        val changeType: Int,
        val actUid: Long,
        val queueList: List<Long>
)
