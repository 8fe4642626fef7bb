/*
 * Declares room creation and editing by room type and title, plus a getter and setter pair for an
 * info-dialog flag.
 */
package com.duowan.makefriends.voiceroom.common.api

import com.duowan.makefriends.common.provider.ICoreApi

interface IRoomCreate: ICoreApi {

    fun createRoom(roomType: Long, title: String)

    fun createOrJoinRoom(roomType: Long)

    fun updateRoomInfo(roomId: Long, title: String, roomType: Long)

    fun showInfoDialog(): Boolean

    fun setShouldShowInfoDialog(show: Boolean)

    fun canCreateRoom()
}
