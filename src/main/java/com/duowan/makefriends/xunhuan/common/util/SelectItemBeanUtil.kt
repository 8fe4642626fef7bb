/*
 * Turns a room's owner and seated users into SelectItemBean lists, either for an ordinary seat
 * layout or for a PK layout split into two teams. Both builders return an empty list when the room
 * has no owner uid. The PK builder also reads team size, template positions and the compere from
 * IXhRoomPkLogic through Transfer, so that logic must be reachable when it runs.
 */
package com.duowan.makefriends.xunhuan.common.util

import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.xunhuan.data.RoomSeatUserInfo
import com.duowan.makefriends.xunhuan.pkroom.api.IXhRoomPkLogic
import com.duowan.makefriends.xunhuan.view.viewholder.SeatRole
import com.duowan.makefriends.xunhuan.view.viewholder.SelectItemBean

object SelectItemBeanUtil {

    /**
     * 构建麦位
     */
    fun buildSeatItems(
        info: RoomInfo?,
        roomSeatList: List<RoomSeatUserInfo>
    ): MutableList<SelectItemBean> {
        val list = mutableListOf<SelectItemBean>()
        val ownerPerson = info?.ownerInfo
        val ownerId = ownerPerson?.uid
        // Without an owner uid nothing is built, not even the seats.
        if (ownerId != null) {
            val ownItemBean = SelectItemBean().also {
                it.userId = ownerId
                it.position = 0
                it.owner = true
            }
            list.add(ownItemBean)

            if (!FP.empty(roomSeatList)) {
                roomSeatList.forEach {
                    // A uid of 0 marks an empty seat, which is skipped.
                    if (it.uid != 0L) {
                        list.add(
                            SelectItemBean().also { bean ->
                                bean.userId = it.uid
                                // Position 0 belongs to the owner, so seat index 3 becomes
                                // position 4.
                                bean.position = it.index + 1
                            }
                        )
                    }
                }
            }
        }
        return list
    }

    /**
     * 构建PK座位
     */
    fun buildPkSeatItems(
        info: RoomInfo?,
        roomSeatList: List<RoomSeatUserInfo>
    ): MutableList<SelectItemBean> {
        val list = mutableListOf<SelectItemBean>()
        val ownerPerson = info?.ownerInfo
        val ownerId = ownerPerson?.uid
        if (ownerId != null && roomSeatList.isNotEmpty()) {
            val ownItemBean = SelectItemBean().also {
                it.userId = ownerId
                it.position = 0
                it.owner = true
                it.seatRole = SeatRole.HOST
            }

            val listLeft = mutableListOf<SelectItemBean>()
            val listRight = mutableListOf<SelectItemBean>()
            val teamSize = Transfer.getImpl(IXhRoomPkLogic::class.java).getTeamSize()
            var count = 0
            var hasRed = false
            var hasBlue = false
            roomSeatList.forEach {
                // Only the first teamSize * 2 seats count. With teamSize 2, seats past the fourth
                // are ignored, though count keeps growing.
                if (count < teamSize * 2) {
                    val itemBean = SelectItemBean().also { bean ->
                        bean.userId = it.uid
                        bean.position = Transfer.getImpl(IXhRoomPkLogic::class.java)
                            .getPKTemplateIndex(it.index)
                    }

                    // Even seat indices go to the left team and odd ones to the right. The first
                    // occupied seat on each side gets RED or BLUE, so if seat 0 is empty and seat
                    // 2 holds a user, seat 2 is RED.
                    if (it.index % 2 == 0) {
                        if (!hasRed && itemBean.userId != 0L) {
                            hasRed = true
                            itemBean.seatRole = SeatRole.RED
                        }
                        listLeft.add(itemBean)
                    } else {
                        if (!hasBlue && itemBean.userId != 0L) {
                            hasBlue = true
                            itemBean.seatRole = SeatRole.BLUE
                        }
                        listRight.add(itemBean)
                    }
                }
                count++
            }

            // Empty seats are dropped only here, after roles were given out. The order is left
            // team, right team, owner, then compere.
            list.addAll(listLeft.filter { it.userId != 0L })
            list.addAll(listRight.filter { it.userId != 0L })
            list.add(ownItemBean)

            // The compere is added as a manager at position 0, and only when present with a
            // nonzero uid.
            val compere = Transfer.getImpl(IXhRoomPkLogic::class.java).getCompere()
            if (compere != null && compere.uid != 0L) {
                list.add(
                    SelectItemBean().also {
                        it.userId = compere.uid
                        it.manager = true
                        it.position = 0
                    }
                )
            }
        }
        return list
    }
}
