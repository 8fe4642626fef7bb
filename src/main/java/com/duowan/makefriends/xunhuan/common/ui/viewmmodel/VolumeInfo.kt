/*
 * Mutable per-uid sampling window: start time plus loud and quiet sample counts.
 */
package com.duowan.makefriends.xunhuan.common.ui.viewmmodel

data class VolumeInfo(
    var lastTime: Long,
    var openTimes: Int,
    var closeTimes: Int
)
