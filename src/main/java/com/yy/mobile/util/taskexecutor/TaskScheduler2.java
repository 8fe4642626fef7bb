package com.yy.mobile.util.taskexecutor;

/**
 * 提供两种任务调度
 *
 */
public interface TaskScheduler2 {

  /**
   * 无优先级的任务（默认都是无优先级的任务），延时处理.
   *
   * @param task 任务
   * @param delay 延时时间/毫秒
   * @see #postDelayedWithPriority(Runnable, long, int)
   */
  void postDelayed4(Runnable task, long delay);

  /**
   * 特定优先级的IO任务，延时处理.
   *
   * @param task 任务
   * @param delay 延时时间/毫秒
   * @param priority 任务优先级
   * @see android.os.Process#setThreadPriority(int)
   */
  void postDelayedWithPriority(Runnable task, long delay, int priority);

  /**
   * 无优先级的任务（默认都是无优先级的任务），延时处理, 在主线程执行
   * {@code callback}.
   *
   * @param task 任务
   * @param callback 回调
   * @param delay 延时时间/毫秒
   * @see #postDelayedWithCallbackAndPriority(Runnable, Runnable, long, int)
   */
  void postDelayedWithCallback(Runnable task, Runnable callback, long delay);

  /**
   * 特定优先级的IO任务，延时处理, 在主线程执行{@code callback}.
   *
   * @param task 任务
   * @param callback 回调
   * @param delay 延时时间/毫秒
   * @param priority 任务优先级
   * @see android.os.Process#setThreadPriority(int)
   */
  void postDelayedWithCallbackAndPriority(Runnable task, Runnable callback, long delay,
      int priority);

  /**
   * 移除任务.
   *
   * @param task 任务
   */
  void removeTask(Runnable task);
}
