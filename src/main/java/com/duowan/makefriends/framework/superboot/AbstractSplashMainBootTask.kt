package com.duowan.makefriends.framework.superboot

/**
 * 启动阶段的启动任务
 */
abstract class AbstractSplashMainBootTask : AbstractBootTask() {}
