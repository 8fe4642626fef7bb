package com.duowan.makefriends.common.provider.xunhuan.data

/**
 * 类描述：数据模型
 */

data class Plugininfo(private val roomFavoritedCount: Int, val masterFlowerCount: Int)
