/*
 * Single-method contract for running log tasks, such as GeneralLogger's queued messages.
 */
package com.yy.mobile.util.log.logger;

/**
 * Log运行器的抽象接口
 * 会把Runnable交付给内部的线程池或者ExecutorService等等（甚至MessageQueue等等）
 */
public interface LogExecutor {

    public void execute(Runnable runnable);
}
