/*
 * Room label data; as a plain class, equality is by identity.
 */
package com.duowan.makefriends.common.provider.xunhuan.data

class RoomLabel(
    val labelId: Int,
    val type: XhRoomLabelType,
    val name: String,
    val color: Long,
    val feature: Int,
    val visible: Boolean
)
