package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

/**
 * A user is in the seat for EUserIn and every mic state.
 */
enum class ESeatStatus {
    ELock,//座位被锁
    EEmpty,//座位空闲中
    EUserIn,//座位有人且没开麦
    EMicOn,//座位有人且开麦了
    EMicOff,//座位有人且禁麦了
    EMicOffImmediately,//座位有人且立即禁麦
}
