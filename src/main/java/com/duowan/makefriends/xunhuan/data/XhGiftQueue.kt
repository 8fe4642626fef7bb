package com.duowan.makefriends.xunhuan.data

import com.duowan.makefriends.common.provider.gift.data.MultiGiftInfo
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift

/**
 * singleGift and multiGift both default to null; endX and endY are mutable landing coordinate lists.
 */
data class XhGiftQueue (
    val singleGift: ReceiveGift? = null,
    val multiGift: MultiGiftInfo? = null,

    //发起点坐标
    val startX: Int,
    val startY: Int,

    //中间点坐标
    val middleX: Int = 0,
    val middleY: Int = 0,

    //落点坐标
    val endX: ArrayList<Int>,
    val endY: ArrayList<Int>,

    val actionUrl: String = ""
)
