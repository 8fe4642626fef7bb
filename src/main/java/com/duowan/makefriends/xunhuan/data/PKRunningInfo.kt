/*
 * Pairs a PK game id with an integer stage value.
 */
package com.duowan.makefriends.xunhuan.data

data class PKRunningInfo(
    val gameId: Long,
    val stage: Int
)
