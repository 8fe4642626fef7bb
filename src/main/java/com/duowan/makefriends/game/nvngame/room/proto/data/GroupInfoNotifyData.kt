/*
 * Bundles a group snapshot with the member who joined or left, either of which may be null, and a
 * notification id.
 */
package com.duowan.makefriends.game.nvngame.room.proto.data

data class GroupInfoNotifyData(
    /** 组信息 */
    val groupInfo: GroupInfoData,
    /** 新增成员 */
    val addMember: GroupMemberInfoData?,
    /** 离开成员 */
    val leaveMenber: GroupMemberInfoData?,
    val notifyId: String
)
