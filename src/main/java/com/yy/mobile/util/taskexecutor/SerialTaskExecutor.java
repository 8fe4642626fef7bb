/*
 * Declares nothing beyond TaskScheduler2; it types the executors newSerialExecutor returns.
 */
package com.yy.mobile.util.taskexecutor;

public interface SerialTaskExecutor extends TaskScheduler2 { }
