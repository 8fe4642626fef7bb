package com.duowan.makefriends.common.provider.xunhuan.data

/**
 * 类描述：数据模型
 */
data class PKTemplateConfig(val pkDuration: Int, val punishDuration: Int, val intro: String)
