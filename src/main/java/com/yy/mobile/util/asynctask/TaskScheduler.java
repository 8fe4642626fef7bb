package com.yy.mobile.util.asynctask;

/**
 * The worker executor (see {@link TaskExecutor}) under the name the sensitive-word core uses.
 */
public class TaskScheduler extends TaskExecutor {
}
