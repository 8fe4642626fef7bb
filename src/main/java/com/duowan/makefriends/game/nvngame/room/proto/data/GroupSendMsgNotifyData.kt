/*
 * Holds a group message and its sender's uid; groupId is private, so code outside the class cannot
 * read it.
 */
package com.duowan.makefriends.game.nvngame.room.proto.data

data class GroupSendMsgNotifyData(
    /** 房间id */
    private val groupId: String,
    val msg: String,
    val senderUid: Long
)
