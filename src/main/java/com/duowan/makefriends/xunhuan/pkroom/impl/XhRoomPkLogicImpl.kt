/*
 * Answers PK-room seat questions by reading the current template and seat list from the common
 * room logic, which is fetched lazily through Transfer after onCreate registers this
 * implementation. Seats 0 to 5 are treated as the two three-player teams and seat 6 as the
 * compere. Every lookup by index or uid goes through the padded six-entry guest list, so it never
 * indexes past the real seat list.
 */
package com.duowan.makefriends.xunhuan.pkroom.impl

import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.data.RoomSeatUserInfo
import com.duowan.makefriends.xunhuan.pkroom.api.IXhRoomPkLogic
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IXhRoomPkLogic::class])
class XhRoomPkLogicImpl: IXhRoomPkLogic {
    private val commonLogic : IXhRoomCommonLogic by lazy { Transfer.getImpl(IXhRoomCommonLogic::class.java) }

    override fun onCreate() {
        Transfer.register(this)
    }

    override fun isPkTemplate(): Boolean {
        return commonLogic.getCurRoomTemplate() == XhRoomTemplate.PK
    }

    override fun getCompere(): RoomSeatUserInfo? {
        val guestList = commonLogic.getSeatUserList()
        // getOrNull yields null when the seat list holds fewer than seven entries.
        return guestList.getOrNull(6)
    }

    override fun getGuestList(): List<RoomSeatUserInfo> {
        val seatUserList = commonLogic.getSeatUserList()
        // Longer lists are cut to their first six entries; shorter ones are padded with empty
        // RoomSeatUserInfo entries so indexes 0 to 5 always exist.
        if (seatUserList.size >= 6) {
            return seatUserList.subList(0, 6)
        }
        val result = mutableListOf<RoomSeatUserInfo>()
        result.addAll(seatUserList)
        // 不足6个座位时补空位
        for (i in 0 until 6 - seatUserList.size) {
            result.add(RoomSeatUserInfo())
        }

        return result
    }

    override fun getTeamSize(): Int {
        return 3
    }

    override fun getSeatUserInfoByIndex(index: Int):  RoomSeatUserInfo? {
        if (index in 0 .. 5) {
            return getGuestList()[index]
        }
        return null
    }

    override fun getSeatIndexByUid(uid: Long): Int {
        // The first matching seat wins, and -1 means the uid is not in seats 0 to 5.
        getGuestList().forEachIndexed { index, roomSeatUserInfo ->
            if (roomSeatUserInfo.uid == uid) {
                return index
            }
        }

        return -1
    }


    override fun isMePKCompere(): Boolean {
        return getCompere()?.let { it.uid == Transfer.getImpl(ILogin::class.java).myUid } ?: false
    }

    override fun getPKTemplateIndex(oriIndex: Int): Int {
        val teamSize = getTeamSize()
        // With teamSize 3, index 4 gives 4/2 = 2, index 5 gives 5/2+3 = 5, and index 6 stays 6.
        return if (oriIndex < teamSize * 2) {
            if (oriIndex % 2 == 0) {
                oriIndex / 2
            } else {
                oriIndex / 2 + teamSize
            }
        } else {
            oriIndex
        }
    }

}
