package com.duowan.makefriends.common.provider.personaldata.data

/**
 * 你被点赞数量信息
 */
data class LikeNumber(val uid:Long, val likeNumber:Long)
