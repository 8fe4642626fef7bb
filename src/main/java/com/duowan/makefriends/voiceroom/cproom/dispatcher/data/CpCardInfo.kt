/*
 * Mutable per-user card state: tags and score, like count and ranking, like status, request time
 * and request count.
 */
package com.duowan.makefriends.voiceroom.cproom.dispatcher.data

data class CpCardInfo(
    val uid: Long,
    var tagAndScoreBean: TagAndScoreBean,
    var likeCountAndRankingBean: LikeCountAndRankingBean,
    var likeStatus: Boolean,
    var reqTime: Long,
    var reqCount: Int
) {
}
