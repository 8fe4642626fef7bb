/*
 * Adds main-thread delayed and idle posting, idle removal, a pending-task query and access to a
 * serial executor to the base scheduler.
 */
package com.yy.mobile.util.taskexecutor;

public interface MainTaskScheduler extends TaskScheduler2 {

  void postMainDelayed(Runnable r, long delayMillis);

  void postMainIdle(Runnable r);

  void removeMainIdle(Runnable r);

  boolean hasPendingTasks();

  /**
   * @return serial executor
   */
  SerialTaskExecutor getSerialExecutor();
}
