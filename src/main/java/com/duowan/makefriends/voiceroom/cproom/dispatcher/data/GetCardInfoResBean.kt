package com.duowan.makefriends.voiceroom.cproom.dispatcher.data

/**
 * 获取卡片信息回包
 * */
data class GetCardInfoResBean(
    //标签，分数
    val tagAndScoreBeans: Map<Long, TagAndScoreBean>,
    //喜欢数，排行
    val countAndRankings: Map<Long, LikeCountAndRankingBean>,
    //喜欢状态
    val likeStatus: Map<Long, Boolean>
)
