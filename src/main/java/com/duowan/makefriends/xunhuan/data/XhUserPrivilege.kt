/*
 * Immutable pairing of a uid with the list of its privilege ids.
 */
package com.duowan.makefriends.xunhuan.data

data class XhUserPrivilege(
        val uid: Long,
        val privilegeIdList: List<Long>
)
