/*
 * Room kinds, UNKNOWN or GAME, with an empty companion object.
 */
package com.duowan.makefriends.voiceroom.gameroom.data

/**
 * 房间类型
 **/
public enum class RoomType {
    UNKNOWN,
    GAME,
    ;

    companion object


}
