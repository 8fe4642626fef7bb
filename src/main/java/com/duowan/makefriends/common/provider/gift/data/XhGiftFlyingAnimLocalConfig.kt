/*
 * Mutable settings for a gift flying animation: start and end times in milliseconds, fly type,
 * count, and distance defaulting to 70.
 */
package com.duowan.makefriends.common.provider.gift.data

class XhGiftFlyingAnimLocalConfig {
    /**
     * 动图播出的开始时间（单位ms）
     */
    var startTime: Long = 0

    /**
     * 动图播出的结束时间（单位ms）
     */
    var endTime: Long = 0

    /**
     * 飞行类型
     */
    var flyType: Int = 0

    /**
     * 每颗动图飞行的距离（单位为屏幕短边百分比）
     */
    var flyDistance: Int = 70

    /**
     * 飞行个数
     */
    var flyCount: Int = 0
}
