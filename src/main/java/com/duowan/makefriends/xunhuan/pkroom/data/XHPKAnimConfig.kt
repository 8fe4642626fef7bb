package com.duowan.makefriends.xunhuan.pkroom.data

import java.io.Serializable

/**
 * 序幻PK入场动画动画配置
 *
 */
data class XHPKAnimConfig(
    val uidSet: List<Long>,
    val roomIdSet: List<Long>,
    val resType: XHPKAnimResType,
    val resUrl: String,
    val duration: Int
) : Serializable
