/*
 * Runs Runnables on a fixed thread pool, optionally after a delay, at a chosen thread priority,
 * and can post a callback to the main thread when a task finishes. schedule wraps each task in an
 * ExecutorRunnable. A delayed task first waits on the main-thread handler and then hops into the
 * pool. Three static maps keyed by the caller's own Runnable track delayed, pooled and idle work,
 * so remove() can cancel a task at whichever stage it is waiting. SerialTaskExecutor2 feeds its
 * queue through schedule one task at a time. CustomIdleHandler runs main-thread work when the
 * queue goes idle, or after a timeout.
 */
package com.yy.mobile.util.taskexecutor;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.Process;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class YYTaskExecutor {

  /**
   * Equals Process.THREAD_PRIORITY_BACKGROUND (10); after a task that asked for another priority,
   * its worker is set to this value.
   */
  public final static int PRIORITY_DEFAULT = Process.THREAD_PRIORITY_BACKGROUND;
  public final static int PRIORITY_HIGH = 5;

  /**
   * With 4 cores the pool has 8 core and 8 maximum threads; because the LinkedBlockingQueue is
   * unbounded, extra tasks wait in the queue rather than adding threads.
   */
  private static final int sThreadPoolSize = HardwareUtil.getCpuCoreCount() * 2;
  private static ThreadPoolExecutor sThreadPool =
      new ThreadPoolExecutor(sThreadPoolSize, sThreadPoolSize, 0L, TimeUnit.MILLISECONDS,
          new LinkedBlockingQueue<Runnable>());

  /**
   * One entry per task key: posting the same Runnable again replaces the earlier entry, so
   * remove() reaches only the latest wrapper.
   */
  private static final HashMap<Runnable, Runnable> sDelayExecutorRunnableCache =
      new HashMap<Runnable, Runnable>();
  private static final HashMap<Runnable, Runnable> sExecutorRunnableCache =
      new HashMap<Runnable, Runnable>();

  private static volatile MainThreadHandler sMainThreadHandler;

  /**
   * An entry lives from postMainIdle until the runnable runs or removeMainIdle drops it.
   */
  private static final HashMap<Runnable, CustomIdleHandler> sMainThreadIdelRunnableCache =
      new HashMap<Runnable, CustomIdleHandler>();

  public static void post3(Runnable task) {
    postDelayed3(task, 0L);
  }

  public static void postDelayed3(Runnable task, long delay) {
    postDelayedWithPriority(task, delay, PRIORITY_DEFAULT);
  }

  public static void postDelayedWithPriority(Runnable task, long delay, int priority) {
    schedule(task, null, delay, priority);
  }

  public static void postDelayedWithCallback(Runnable task, Runnable callback, long delay) {
    schedule(task, callback, delay, PRIORITY_DEFAULT);
  }

  /**
   * A null task is ignored and a negative delay counts as 0; a zero delay goes straight to the
   * pool.
   */
  public static void schedule(final Runnable task, final Runnable callback, long delay,
      final int priority) {
    if (task == null) {
      return;
    }
    if (delay < 0) {
      delay = 0;
    }
    final ExecutorRunnable executorRunnable = new ExecutorRunnable() {
      @Override
      public void run() {
        try {
          // The priority change is undone in finally, because pool threads are reused by later
          // tasks.
          if (priority != PRIORITY_DEFAULT) {
            Process.setThreadPriority(priority);
          }
          // Dropped before running, so a remove() during execution finds nothing; a running task
          // is never interrupted.
          synchronized (sExecutorRunnableCache) {
            sExecutorRunnableCache.remove(task);
          }
          task.run();

          // The callback is posted only when the task returns normally.
          if (callback != null) {
            getMainThreadHandler().post(callback);
          }
        } catch (final Throwable throwable) {
          synchronized (sExecutorRunnableCache) {
            sExecutorRunnableCache.remove(task);
          }
          LogFacade.error("YYTaskExecutor execute error one:", throwable);
          // In debuggable builds the failure is rethrown on the main thread, which makes it crash
          // rather than stay in the log.
          if (AppConfig.getInstance().isDebuggable()) {
            getMainThreadHandler().post(new Runnable() {
              @Override
              public void run() {
                throw new RuntimeException(getStackTraceString(throwable), throwable);
              }
            });
          }
        } finally {
          if (priority != PRIORITY_DEFAULT) {
            try {
              Process.setThreadPriority(PRIORITY_DEFAULT);
            } catch (Throwable _t) {}
          }
        }
      }
    };
    executorRunnable.task = task;
    executorRunnable.callback = callback;

    // The pooled cache entry is added only when the delay expires and execute runs; until then
    // only the delay cache can cancel the task.
    if (delay > 0) {
      final Runnable delayExecutorRunnable = new Runnable() {
        @Override
        public void run() {
          synchronized (sDelayExecutorRunnableCache) {
            sDelayExecutorRunnableCache.remove(task);
          }

          execute(executorRunnable);
        }
      };
      synchronized (sDelayExecutorRunnableCache) {
        sDelayExecutorRunnableCache.put(task, delayExecutorRunnable);
      }

      postMainDelayed(delayExecutorRunnable, delay);
    } else {
      execute(executorRunnable);
    }
  }

  private static void execute(ExecutorRunnable executorRunnable) {
    if (executorRunnable != null && executorRunnable.task != null) {
      try {
        // Work submitted after shutdown is dropped; any throw here, such as a rejection, is logged
        // and, in debuggable builds, rethrown on the main thread.
        if (!sThreadPool.isShutdown()) {
          synchronized (sExecutorRunnableCache) {
            // Registered before submission so remove() can pull the wrapper out of the pool queue
            // while it waits.
            sExecutorRunnableCache.put(executorRunnable.task, executorRunnable);
          }
          sThreadPool.execute(executorRunnable);
        }
      } catch (final Throwable throwable) {
        if (AppConfig.getInstance().isDebuggable()) {
          getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
              throw new RuntimeException(getStackTraceString(throwable), throwable);
            }
          });
        }
        LogFacade.error("YYTaskExecutor execute error two:", throwable);
      }
    }
  }

  /**
   * Cancels every stage: the pending delay on the handler, the queued wrapper in the pool, and any
   * idle registration.
   */
  public static void remove(Runnable task) {
    if (task != null) {
      Runnable delayExutorRunnable;
      synchronized (sDelayExecutorRunnableCache) {
        delayExutorRunnable = sDelayExecutorRunnableCache.remove(task);
      }
      if (delayExutorRunnable != null) {
        getMainThreadHandler().removeCallbacks(delayExutorRunnable);
      }
      Runnable executorRunnable;
      synchronized (sExecutorRunnableCache) {
        executorRunnable = sExecutorRunnableCache.remove(task);
      }

      // removeMainIdle also removes the runnable from the main handler, which cancels tasks posted
      // with postMainDelayed.
      removeMainIdle(task);
      if (executorRunnable != null) {
        try {
          if (sThreadPool != null) {
            sThreadPool.remove(executorRunnable);
          }
        } catch (Throwable t) {
        }
      }
    }
  }

  /**
   * Each call returns a new queue that is independent of the others.
   */
  public static SerialTaskExecutor newSerialExecutor() {
    return new SerialTaskExecutor2();
  }

  public static void postMainDelayed(Runnable task, long delayMillis) {
    if (task != null) {
      getMainThreadHandler().postDelayed(task, delayMillis);
    }
  }

  /**
   * The runnable runs once on the main thread, at the next idle moment or after 10 s. Reposting
   * the same runnable replaces its map entry, but the earlier registration remains.
   */
  public static void postMainIdle(Runnable runnable) {
    CustomIdleHandler customIdleHandler = new CustomIdleHandler(runnable);
    synchronized (sMainThreadIdelRunnableCache) {
      sMainThreadIdelRunnableCache.put(runnable, customIdleHandler);
    }
    customIdleHandler.addIdleHandler();
  }

  public static void removeMainIdle(Runnable runnable) {
    if (runnable != null) {
      getMainThreadHandler().removeCallbacks(runnable);
      CustomIdleHandler customIdleHandler;
      synchronized (sMainThreadIdelRunnableCache) {
        customIdleHandler = sMainThreadIdelRunnableCache.remove(runnable);
      }
      if (customIdleHandler != null) {
        customIdleHandler.removeIdleHandler();
      }
    }
  }

  public static boolean isMainThread() {
    return Looper.myLooper() == Looper.getMainLooper();
  }

  /**
   * shutdown lets queued work finish but accepts none; the field is then nulled, so later
   * submissions end in execute's catch.
   */
  public static synchronized void destroy() {
    if (sThreadPool != null) {
      try {
        sThreadPool.shutdown();
      } catch (Throwable t) {
        Log.e("YYTaskExecutor", "Empty Catch on destroy", t);
      }
      sThreadPool = null;
    }
  }

  private static MainThreadHandler getMainThreadHandler() {
    if (sMainThreadHandler == null) {
      sMainThreadHandler = new MainThreadHandler("MainThreadHandler + 8",
          Looper.getMainLooper());
    }
    return sMainThreadHandler;
  }

  private static class CustomIdleHandler implements MessageQueue.IdleHandler {

    /**
     * The main looper's private queue, read by reflection; if that read fails it is null, and
     * addIdleHandler throws an Error.
     */
    private static final MessageQueue mMainThreadQueue = (MessageQueue) ReflectionHelper2
        .getFieldValue(Looper.getMainLooper(), "mQueue");
    private static final Handler mHandler =
        new MainThreadHandler("IdleHandler", Looper.getMainLooper());
    private Runnable mRunnable;
    private final static long mRunnableDelayTime = 1000 * 10;
    /**
     * Timeout path: it unregisters the idle handler and then runs the task. queueIdle cancels this
     * runnable, and both run on the main thread, so only one of the two paths runs.
     */
    private final Runnable mPostRunnable = new Runnable() {

      @Override
      public void run() {

        if (mMainThreadQueue != null) {
          mMainThreadQueue.removeIdleHandler(CustomIdleHandler.this);
        }
        mRunnable.run();
        synchronized (sMainThreadIdelRunnableCache) {
          sMainThreadIdelRunnableCache.remove(mRunnable);
        }
      }
    };

    public CustomIdleHandler(Runnable r) {
      mRunnable = r;
    }

    @Override
    public boolean queueIdle() {
      mHandler.removeCallbacks(mPostRunnable);
      mRunnable.run();
      synchronized (sMainThreadIdelRunnableCache) {
        sMainThreadIdelRunnableCache.remove(mRunnable);
      }
      return false;
    }

    public void addIdleHandler() {
      if (mMainThreadQueue == null)
        throw new Error("CustomIdelHandler main thread queue is null!");
      mHandler.postDelayed(mPostRunnable, mRunnableDelayTime);
      mMainThreadQueue.addIdleHandler(this);
    }

    public void removeIdleHandler() {
      if (mMainThreadQueue != null) {
        mMainThreadQueue.removeIdleHandler(this);
        mHandler.removeCallbacks(mPostRunnable);
      }
    }
  }

  private static String getStackTraceString(Throwable throwable) {
    return Log.getStackTraceString(throwable);
  }

  private static abstract class QueueExecutorRunnable extends ExecutorRunnable {
    long delay;
    int priority;
  }

  /**
   * Keeps the caller's task so execute can key the pool cache by it rather than by the wrapper.
   */
  private static abstract class ExecutorRunnable implements Runnable {
    Runnable task;
    Runnable callback;
  }

  /**
   * mTasks holds the order, the map holds each task's wrapper, and mRunning with mCurrent let only
   * the head be scheduled. Its finally block removes the task and calls executeNext, which starts
   * the following one.
   */
  private static class SerialTaskExecutor2 implements SerialTaskExecutor {

    private ArrayList<Runnable> mTasks = new ArrayList<Runnable>();
    private ArrayMap<Runnable, QueueExecutorRunnable> mQueueExecutorRunnables =
        new ArrayMap<Runnable, QueueExecutorRunnable>();
    private boolean mRunning = false;
    private QueueExecutorRunnable mCurrent;

    @Override
    public void postDelayed4(Runnable task, long delay) {
      postDelayedWithPriority(task, delay, PRIORITY_DEFAULT);
    }

    @Override
    public void postDelayedWithPriority(Runnable task, long delay, int priority) {
      postDelayedWithCallbackAndPriority(task, null, delay, priority);
    }

    @Override
    public void postDelayedWithCallback(Runnable task, Runnable callback, long delay) {
      postDelayedWithCallbackAndPriority(task, callback, delay, PRIORITY_DEFAULT);
    }

    @Override
    public void postDelayedWithCallbackAndPriority(final Runnable task, final Runnable callback,
        final long delay, final int priority) {
      if (task == null) {
        return;
      }
      final QueueExecutorRunnable executorRunnable = new QueueExecutorRunnable() {
        @Override
        public void run() {
          synchronized (SerialTaskExecutor2.this) {
            // If removeTask cleared mCurrent before this wrapper started, the stale wrapper
            // returns without running its task.
            if (mCurrent != this) {
              return;
            }
            mCurrent = null;
          }
          try {
            task.run();
            if (callback != null) {
              getMainThreadHandler().post(callback);
            }
          } finally {
            synchronized (SerialTaskExecutor2.this) {
              mTasks.remove(task);
              mQueueExecutorRunnables.remove(task);
            }
            mRunning = false;
            executeNext();
          }
        }
      };
      executorRunnable.task = task;
      executorRunnable.callback = callback;
      executorRunnable.delay = delay;
      executorRunnable.priority = priority;
      // Reposting a queued task moves it to the tail and replaces its wrapper: with [A, B],
      // posting A again gives [B, A].
      synchronized (this) {
        mTasks.remove(task);
        mTasks.add(task);
        mQueueExecutorRunnables.put(task, executorRunnable);
      }
      executeNext();
    }

    @Override
    public void removeTask(Runnable task) {
      if (task == null) {
        return;
      }
      ExecutorRunnable executorRunnable;
      QueueExecutorRunnable current = null;
      synchronized (this) {
        mTasks.remove(task);
        executorRunnable = mQueueExecutorRunnables.remove(task);
        // This matches only a task that has been picked but not yet started, since the wrapper
        // nulls mCurrent once it begins.
        if (mCurrent != null && mCurrent.task == task) {
          current = mCurrent;
          mCurrent = null;
          mRunning = false;
        }
      }
      // schedule registered the wrapper itself as its task, so the wrapper is the key the static
      // caches need.
      if (executorRunnable != null) {
        remove(executorRunnable);
      }
      if (current != null) {
        remove(current);
        executeNext();
      }
    }

    private void executeNext() {
      QueueExecutorRunnable executorRunnable = null;
      synchronized (this) {
        if (mRunning) {
          return;
        }
        if (!mRunning && mTasks.size() > 0) {
          // Each delay starts only when its task reaches the head: A with 100 ms then B with 200
          // ms makes B start at least 300 ms after A is picked, plus A's run time.
          executorRunnable = mQueueExecutorRunnables.get(mTasks.get(0));
          mRunning = true;
          mCurrent = executorRunnable;
        }
      }

      if (executorRunnable != null) {
        schedule(executorRunnable, null, executorRunnable.delay,
            executorRunnable.priority);
      }
    }
  }

  /**
   * A Runnable that carries one arbitrary argument, set with setArg and read back by the task
   * through getArg.
   */
  public static abstract class ActivityTask implements Runnable {
    private Object mArg;

    @SuppressWarnings("unused")
    public void setArg(Object arg) {
      mArg = arg;
    }

    public Object getArg() {
      return mArg;
    }
  }
}
