package com.duowan.makefriends.common.statis

/**
 * Builds one statistic event on a fresh StatisHelper; the block adds the extensions and calls send().
 */
fun reportStatis(block: StatisHelper.() -> Unit) {
    StatisHelper().block()
}
