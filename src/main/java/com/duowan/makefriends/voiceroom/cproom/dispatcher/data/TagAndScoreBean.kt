/*
 * Holds a numeric score together with its list of tags.
 */
package com.duowan.makefriends.voiceroom.cproom.dispatcher.data

data class TagAndScoreBean(
    val score: Double,
    val tags: List<String>
)
