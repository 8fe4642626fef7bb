/*
 * Immutable pair of a user's like count and ranking position.
 */
package com.duowan.makefriends.voiceroom.cproom.dispatcher.data

data class LikeCountAndRankingBean(
    val count: Int,
    val ranking: Int
)
