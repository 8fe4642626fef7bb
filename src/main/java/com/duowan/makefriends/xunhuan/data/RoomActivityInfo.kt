/*
 * Holds an activity flag, a url string and four Int values x, y, w, h.
 */
package com.duowan.makefriends.xunhuan.data

class RoomActivityInfo(
    val inActivity: Boolean,
    val url: String,
    val x: Int,
    val y: Int,
    val w: Int,
    val h: Int
)
