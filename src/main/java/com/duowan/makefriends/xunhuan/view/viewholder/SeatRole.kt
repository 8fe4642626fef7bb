/*
 * Lists four roles; RoomSelectViewHolder styles only RED, BLUE and HOST.
 */
package com.duowan.makefriends.xunhuan.view.viewholder

/**
 * PK队伍：红队，蓝队
 * 其余为房主、主持
 */

 enum class SeatRole() {
     RED,
     BLUE,
     HOST,
     COMPERE
}
