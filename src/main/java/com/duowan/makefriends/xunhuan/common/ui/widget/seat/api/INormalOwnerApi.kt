/*
 * Extends the common seat operations with owner-seat updates: owner presence, topic, system tag
 * and room lock state.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.api

import com.duowan.makefriends.common.provider.xunhuan.data.RoomLabel

interface INormalOwnerApi : ISeatViewApi {

    fun ownerLeave(isLeave: Boolean)
    fun updateTopic(topic :String)
    fun updateTag(label: RoomLabel)
    fun updateRoomLock(lock: Boolean)
}
