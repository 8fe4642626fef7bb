package com.duowan.makefriends.framework.superboot

/**
 * 主场景阶段的启动任务
 */
abstract class AbstractHomeBootTask : AbstractBootTask() {}
