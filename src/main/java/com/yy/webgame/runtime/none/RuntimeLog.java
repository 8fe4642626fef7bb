/*
 * Sends log lines to the listener of a registered game runtime, or to android.util.Log when no
 * listener can be reached. The runtime is held only through a weak reference, so once it has been
 * collected, or after setRuntime(null), every call goes to the system log. Each level method looks
 * up the listener again on every call, so a listener swapped on the runtime takes effect at once.
 */
package com.yy.webgame.runtime.none;

import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * 本工具类是用来处理日志回调行为
 */
@SuppressWarnings({"unusedReturnValue", "unused"})
public final class RuntimeLog {
  private RuntimeLog() {}

  @SuppressWarnings("RedundantFlagInitialization")
  private static WeakReference<GameRuntime> listenerRef = null;

  /**
   * 注册一个提供日志监听器的运行时
   * @param runtime 指定的运行时
   */
  public static void setRuntime(GameRuntime runtime) {
    // A null runtime clears the reference instead of wrapping null, so the first check in
    // getListener covers both the cleared and the never-set case.
    if (null != runtime) listenerRef = new WeakReference<>(runtime);
    else listenerRef = null;
  }

  private static RuntimeListener getListener() {
    // Yields null when nothing is registered, when the runtime has been collected, or when the
    // runtime has no listener set.
    GameRuntime runtime = (null != listenerRef ? listenerRef.get() : null);
    return null != runtime ? runtime.getListener() : null;
  }

  /**
   * 当一个调试级别的日志抛出时，按照不同的方式处理
   * @param logTag 日志的分类
   * @param logMessage 日志的信息
   */
  public static void debug(String logTag, String logMessage) {
    RuntimeListener listener = getListener();
    // The listener gets the android.util.Log priority constant as its level, the same value the
    // fallback path logs with.
    if (null != listener) listener.onLogMessage(Log.DEBUG, logTag, logMessage);
    else android.util.Log.d(logTag, logMessage);
  }

  /**
   * 当一个消息级别的日志抛出时，按照不同的方式处理
   * @param logTag 日志的分类
   * @param logMessage 日志的信息
   */
  public static void info(String logTag, String logMessage) {
    RuntimeListener listener = getListener();
    if (null != listener) listener.onLogMessage(Log.INFO, logTag, logMessage);
    else android.util.Log.i(logTag, logMessage);
  }

  /**
   * 当一个警告级别的日志抛出时，按照不同的方式处理
   * @param logTag 日志的分类
   * @param logMessage 日志的信息
   */
  public static void warn(String logTag, String logMessage) {
    RuntimeListener listener = getListener();
    if (null != listener) listener.onLogMessage(Log.WARN, logTag, logMessage);
    else android.util.Log.w(logTag, logMessage);
  }

  /**
   * 当一个错误级别的日志抛出时，按照不同的方式处理
   * @param logTag 日志的分类
   * @param logMessage 日志的信息
   */
  public static void error(String logTag, String logMessage) {
    RuntimeListener listener = getListener();
    if (null != listener) listener.onLogMessage(Log.ERROR, logTag, logMessage);
    else android.util.Log.e(logTag, logMessage);
  }

  /**
   * 当一个错误级别的日志抛出时，按照不同的方式处理
   * @param logTag 日志的分类
   * @param logMessage 日志的信息
   * @param throwable 日志所抛出的栈
   */
  public static void error(String logTag, String logMessage, Throwable throwable) {
    // The throwable is passed on in both paths, so the stack trace is kept whether or not a
    // listener exists.
    RuntimeListener listener = getListener();
    if (null != listener) listener.onLogMessage(Log.ERROR, logTag, logMessage, throwable);
    else android.util.Log.e(logTag, logMessage, throwable);
  }
}
