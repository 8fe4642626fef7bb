/*
 * Immutable count and Long list; count is not tied to list.size.
 */
package com.duowan.makefriends.voiceroom.gameroom.data

public data class LiveUserData(
        val count: Long,
        val list: List<Long>)
