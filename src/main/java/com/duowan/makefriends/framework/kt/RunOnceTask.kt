/*
 * Runs its block at most once across all run calls and threads; the flag is set first, so a
 * throwing block is never retried.
 */
package com.duowan.makefriends.framework.kt

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 执行一次任务
 */
class RunOnceTask(private val runBlock: ()->Unit): Runnable{

    private val hasRun = AtomicBoolean(false)

    /**
     * 执行一次任务
     */
    override fun run() {
        if(hasRun.compareAndSet(false,true)) runBlock()
    }
}
