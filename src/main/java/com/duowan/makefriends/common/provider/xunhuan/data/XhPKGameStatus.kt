package com.duowan.makefriends.common.provider.xunhuan.data

/**
 * PK游戏的相关状态
 */
data class XhPKGameStatus(
    var ssid: Long,
    var id: Long,

    /**
     * 玩法参数
     */
    var config: PKTemplateConfig,
    /**
     * 阶段
     */
    var stage: Int,

    /**
     * 阶段倒计时
     */
    var countdown: Int,

    /**
     * 当前本局mvp uid
     */
    var mvp: Long,

    /**
     * 队伍1的总分数
     */
    var team1Score: Long,

    /**
     * 队伍2总分数
     */
    var team2Score: Long,

    /**
     * 状态变更时间戳
     */
    var timestamp: Long,

    /**
     * 各个玩家的当前分数
     */
    var scores: Map<Long, Long>,

    /**
     * 预计游戏开始时间
     */
    var startTime: Long,

    /**
     * 预计游戏结束时间
     */
    var stopTime: Long,

    /**
     * 联动游戏的类型
     */
    var type: Int,

    /**
     * mvp信息
     */
    var mvpUserInfo: UserInfo,

    /**
     * 助攻信息
     */
    var assistUserInfo: UserInfo
)
