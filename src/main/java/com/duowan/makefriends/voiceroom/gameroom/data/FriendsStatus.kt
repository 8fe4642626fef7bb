/*
 * Relation of a user, expressed as one of four constants.
 */
package com.duowan.makefriends.voiceroom.gameroom.data

/**
 * @Description: 好友状态
 */
public enum class FriendsStatus {
    SLEF,
    UNFRIEND,
    UNAPPROVAL,
    FRIEND
}
