package com.duowan.makefriends.common.provider.xunhuan.data

/**
 * A game a room can gang up on (shown as a room tag and chosen in the room info editor).
 */
data class GangUpGameInfo(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val iconUrl: String,
    @JvmField val desc: String,
    @JvmField val url: String,
    @JvmField val sortIndex: Int,
    @JvmField val type: Int,
    /** Text and colour ("#RRGGBB") of the room tag for this game. */
    @JvmField val tagText: String = "",
    @JvmField val tagColor: String = ""
)
