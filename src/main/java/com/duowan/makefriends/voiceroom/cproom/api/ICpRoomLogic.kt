/*
 * Declares guest checks keyed by uid, plus an init step and a getter that returns GuestUserBean
 * entries.
 */
package com.duowan.makefriends.voiceroom.cproom.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.GuestUserBean

interface ICpRoomLogic: ICoreApi{
    fun initRoomGuest()
    fun isOpenMic(uid: Long): Boolean
    fun isInGuest(uid: Long): Boolean
    fun isMeInGuest(): Boolean
    fun getGuestList(): List<GuestUserBean>
}
