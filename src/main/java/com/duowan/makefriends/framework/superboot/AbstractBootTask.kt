/*
 * Base for boot tasks: subclasses supply execute, and runIfNecessary stays abstract.
 */
package com.duowan.makefriends.framework.superboot

/**
 * 启动任务的基类
 */
abstract class AbstractBootTask : SuperBootTask {

    protected abstract fun execute()


}
