package com.duowan.makefriends.voiceroom.cproom.dispatcher.data

//获取喜欢排名回包
data class GetLikeRankResBean(
    val list:List<RankItemBean>,
    //我的排名
    val myRank:RankItemBean
)
