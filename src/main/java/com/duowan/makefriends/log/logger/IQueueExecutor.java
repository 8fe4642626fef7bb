/*
 * Accepts a task to run later; GeneralLogger queues each record through it.
 */
package com.duowan.makefriends.log.logger;

/**
 * 队列接口
 */
public interface IQueueExecutor {
    void execute(Runnable runnable);
}
