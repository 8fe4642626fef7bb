/*
 * Holds flower-giving state copied from the plugin protocol and stamps each update with a time one
 * add-interval ahead. Every update is logged.
 */
package com.duowan.makefriends.common.provider.xunhuan.data

import com.duowan.makefriends.common.protocol.nano.FtsPlugin
import com.duowan.makefriends.framework.slog.SLog

class FlowerStatus() {
    /**
     * 自增花数间隔，单位秒
     */
    var addFlowerInterval: Int? = null
    /**
     * 当前花数
     */
    var curFlowerCount: Int? = null
    /**
     * 最大花数
     */
    private var maxFlowerCount: Int? = null

    /**
     * 1 为可赠送 2 为不可赠送
     */
    var flowerState: Int? = null

    /**
     * Starts as construction time in milliseconds, and updateFrom replaces it with a value in
     * seconds.
     */
    private var updateTimeStamp: Long = System.currentTimeMillis()

    fun updateFrom(info: FtsPlugin.FlowerStatus, flowerState: Int) {
        addFlowerInterval = info.addFlowerInterval
        curFlowerCount = info.curFlowerCount
        maxFlowerCount = info.maxFlowerCount
        this.flowerState = flowerState
        // This uses seconds to match addFlowerInterval: with now at 1000 and an interval of 60,
        // updateTimeStamp becomes 1060.
        val now = System.currentTimeMillis() / 1000
        updateTimeStamp = now + addFlowerInterval!!
        SLog.c("FlowerStatus", "parseData  $this")
    }

    override fun toString(): String {
        return "FlowerStatus(addFlowerInterval=$addFlowerInterval, curFlowerCount=$curFlowerCount, maxFlowerCount=$maxFlowerCount, updateTimeStamp=$updateTimeStamp)"
    }


}
