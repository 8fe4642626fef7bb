/*
 * Treasure element data: a show flag, length and width, right and bottom offsets, and a url.
 */
package com.duowan.makefriends.voiceroom.common.data

data class TreasureLocationData(val show: Boolean, val length: Float, val width: Float,
                                val right: Float, val bottom: Float, val url: String)
