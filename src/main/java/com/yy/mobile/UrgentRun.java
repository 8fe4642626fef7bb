/*
 * Runs the app's startup sequence through StartupManager once and lets callers either block until
 * it finishes or receive a callback. A three-value state (not run, running, done) and a spin lock
 * held for the whole run coordinate the callers. The first caller takes the lock, marks the state
 * running and starts StartupManager with a listener, while other threads wait by acquiring and
 * then releasing the lock. The listener's onFinished marks the run done and releases the lock. The
 * image loader and HTTP manager are initialized before the start, and the listener launches
 * LazyRun either inline or through StartupManager's handler.
 */
package com.yy.mobile;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.imageloader.YyImageLoader;
import com.yy.mobile.util.lock.SpinLock;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.performancemonitor.PerformanceMonitor;

import java.io.File;

public class UrgentRun {
    public static final int RUNNING_STATE_NOT_RUN = 0;
    public static final int RUNNING_STATE_RUNNING = 1;
    public static final int RUNNING_STATE_DONE = 2;

    public static volatile int sRunningState = RUNNING_STATE_NOT_RUN;
    public static volatile Thread sRunThread = null;
    /**
     * The thread that starts the run holds this lock until the listener's onFinished unlocks it;
     * other threads wait for the run by locking and immediately unlocking.
     */
    public static SpinLock sLock = new SpinLock();

    private static volatile StartupManager.IStartupListner mListener = null;
    /**
     * Only one callback is kept: a later registration replaces an earlier one, and onFinished
     * clears it after calling it.
     */
    private static Callback mCallBack;

    public Callback callback;

    public static void ensureUrgentRun() {
        LogFacade.info("UrgentRun", "ensureUrgentRun. state : " + sRunningState);
        if (RUNNING_STATE_NOT_RUN == sRunningState) {
            // 锁在启动完成(onFinished)时释放
            sLock.lock();
            // Checked again under the lock because another thread may have started and finished
            // the run while this one waited.
            if (RUNNING_STATE_NOT_RUN != sRunningState) {
                sLock.unlock();
                return;
            }
            sRunThread = Thread.currentThread();
            sRunningState = RUNNING_STATE_RUNNING;
            initListener(true);
            initBaseManager();
            StartupManager.instance().setListner(mListener);
            StartupManager.instance().start(true);
        } else if (RUNNING_STATE_RUNNING == sRunningState) {
            // The thread doing the run returns at once instead of locking again.
            if (sRunThread != Thread.currentThread()) {
                // 等待启动流程结束
                sLock.lock();
                sLock.unlock();
            }
        }
    }

    /**
     * 是否运行结束
     */
    public static boolean isDone() {
        return RUNNING_STATE_DONE == sRunningState;
    }

    /**
     * 是否正在运行中
     */
    public static boolean isRunning() {
        return RUNNING_STATE_RUNNING == sRunningState;
    }

    private static void initListener(final boolean lazyRunSync) {
        mListener = new StartupManager.IStartupListner() {
            @Override
            public void onFinished() {
                // The state becomes done before the unlock so that waiters released by it see
                // done; the callback then runs after the lock is free.
                sRunningState = RUNNING_STATE_DONE;
                sLock.unlock();
                if (mCallBack != null) {
                    mCallBack.onRunFinished();
                }
                sRunThread = null;
                mCallBack = null;
                PerformanceMonitor.onStartupFinished();
            }

            @Override
            public void startLazyRun() {
                LogFacade.info("UrgentRun", "startLazyRun:" + lazyRunSync);
                // True (synchronous entry) runs LazyRun on whatever thread calls startLazyRun;
                // false (async entry) posts it to StartupManager's handler.
                if (lazyRunSync) {
                    new LazyRun(GarvaToApp.gContext).run();
                    LogFacade.info("UrgentRun", "startLazyRun end");
                } else {
                    StartupManager.instance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            new LazyRun(GarvaToApp.gContext).run();
                            LogFacade.info("UrgentRun", "startLazyRun end");
                        }
                    });
                }


            }
        };
    }

    /**
     * 异步确保UrgentRun执行完成
     */
    public static final void ensureUrgentRunAsync(final Callback callback) {
        if (RUNNING_STATE_NOT_RUN == sRunningState) {
            //初始化共享数据
            initBaseManager();
            StartupManager.instance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // A second async call made before the first task starts posts its own task.
                    // That task blocks here until onFinished unlocks, then sees a started state
                    // and only reports finished.
                    sLock.lock();
                        if (sRunningState != RUNNING_STATE_NOT_RUN) {
                            sLock.unlock();
                            callback.onRunFinished();
                            return;
                        }
                        LogFacade.info("UrgentRun", "ensureUrgentRunAsync. state : " + sRunningState);
                        if (RUNNING_STATE_NOT_RUN == sRunningState) {
                            sRunThread = Thread.currentThread();
                            mCallBack = callback;
                            sRunningState = RUNNING_STATE_RUNNING;
                            initListener(false);
                            StartupManager.instance().setListner(mListener);
                            //异步运行
                            StartupManager.instance().start(false);
                        }
                }
            });
        } else if (RUNNING_STATE_RUNNING == sRunningState) {
            if (sRunThread == Thread.currentThread()) {
                // 在运行启动流程的线程中重入调用时，只登记回调
                mCallBack = callback;
            } else {
                // 等待启动流程结束
                sLock.lock();
                sLock.unlock();
                callback.onRunFinished();
            }
        } else {
            // The run is already done, so the callback runs right away on the caller's thread.
            callback.onRunFinished();
        }
    }

    private static void initBaseManager() {
        YyImageLoader.initialize(-1, -1);
        HttpRequestManager.getInstance().init(AppConfig.getInstance().getContext(), "garvato" + File.separator + "http");
    }

    public interface Callback {
        void onRunFinished();
    }
}
