/*
 * Holds whether a room join succeeded, with its context value and optional error details.
 */
package com.duowan.makefriends.xunhuan.data

data class JoinRoomResult(
    val isSuccess: Boolean,
    val joinRoomContext: Long,
    val errorCode: Int = 0,
    val errorMsg: String = ""
)
