/*
 * Runs the task's execute from its init block, so the work starts as soon as an instance is
 * constructed.
 */
package com.duowan.makefriends.framework.superboot

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 加急任务，创建时立即执行
 */
abstract class AbstractUrgenBootTask : AbstractBootTask() {

    private val started = AtomicBoolean(false)
    private val completed = AtomicBoolean(false)

    init {
        execute()
    }
}
