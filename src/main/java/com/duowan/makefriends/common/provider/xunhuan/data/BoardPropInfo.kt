package com.duowan.makefriends.common.provider.xunhuan.data

/**
 * 类描述：数据模型
 */

data class BoardPropInfo(private val propId: Long, val count: Long, private val total: Long, private val rank: Long, val propUrl: String)
