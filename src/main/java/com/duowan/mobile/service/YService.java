/*
 * Singleton that runs the biz models' lifecycle and the background threads that tasks run on.
 * Static helpers send work to a shared executor or to a lazily created HandlerThread, wrapping
 * each task so a thrown error is logged instead of propagated. startService calls onHandle on the
 * models from ModelManager in dependency order. syncLogin and syncLogout call onStart and onStop
 * across the same list, and stop posts a teardown that calls onRelease in reverse order.
 * AtomicBoolean gates make each transition run once until its opposite resets it.
 */
package com.duowan.mobile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.duowan.mobile.YYApp;
import com.duowan.mobile.NativeLoader;
import com.duowan.mobile.utils.ListUtils;
import com.duowan.mobile.utils.LibUtils;
import com.duowan.mobile.utils.ThreadUtils;
import com.duowan.mobile.utils.CameraLog;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * YY framework's service
 */
public class YService {

    // task executor
    private final static ExecutorService EXECUTOR = ThreadUtils.newExecutor();

    // Model manager
    private final ModelManager mBizMgr = new ModelManager();

    /**
     * Set once the models have actually been started and cleared by doStop, so a repeated start or
     * stop task does nothing.
     */
    private AtomicBoolean mStartModels = new AtomicBoolean(false);

    private AtomicBoolean mStart = new AtomicBoolean(false);

    /**
     * True between syncLogin and syncLogout, so each notifies the models only on a real change of
     * state.
     */
    private AtomicBoolean mLogin = new AtomicBoolean(false);

    public static void execute(final Runnable task) {
        if (task == null)
            return;
        // Null tasks are dropped; others run on the shared executor behind the error-catching
        // wrapper.
        EXECUTOR.execute(wrapTask(task));
    }

    public static void scheduleDelayed(Runnable task, long delay, TimeUnit unit) {
    }

    private static Runnable wrapTask(final Runnable task) {
        return new Runnable() {
            @Override
            public void run() {
                // Catching Throwable keeps one failing task from killing the executor or the
                // service thread.
                try {
                    task.run();

                } catch (Throwable e) {
                    CameraLog.error(YService.class.getSimpleName(), "error in wrapTask e: %s", e);
                }
            }
        };
    }

    /**
     * post task to the service thread
     */
    public static void post2(Runnable task) {
        // Creates the thread on first use, so post2 needs no prior setup.
        createServiceThread();
        sServiceHandler.get().post(wrapTask(task));
    }

    public static void postDelayed2(Runnable task, long delay, TimeUnit unit) {
        createServiceThread();
        // The original task is the token, so cancel(task) can find this delayed post; tasks sent
        // through post2 carry no token and cancel does not remove them.
        sServiceHandler.get().postAtTime(wrapTask(task), task,
                SystemClock.uptimeMillis() + unit.toMillis(delay));
    }

    public static void cancel(Runnable task) {

        Handler serviceHandler = sServiceHandler.get();
        if (serviceHandler != null && task != null) {
            serviceHandler.removeCallbacksAndMessages(task);
        }
    }

    private static HandlerThread sServiceThread;
    private static AtomicReference<Handler> sServiceHandler = new AtomicReference<Handler>();

    static void stopServiceThread() {
        synchronized (YService.class) {
            // Clearing the handler first makes the next post2 build a new thread instead of
            // posting to the one that is quitting.
            sServiceHandler.set(null);
            sServiceThread.quit();
        }
    }

    private static void createServiceThread() {
        if (sServiceHandler.get() != null) {
            return;
        }

        synchronized (YService.class) {
            // Checked again under the class lock so concurrent first callers create a single
            // thread.
            if (sServiceHandler.get() != null) {
                return;
            }

            sServiceThread = new HandlerThread("ServiceThread");
            sServiceThread.start();

            // getLooper waits until the new thread has prepared its looper, so the handler is
            // bound to a live loop.
            Handler serviceHandler = new Handler(sServiceThread.getLooper());
            sServiceHandler.set(serviceHandler);
        }
    }

    /**
     * load native library
     *
     * @param name name of the lib
     */
    public static void loadLibrary(String name) {
        try {
            // Already-loaded libraries are skipped; any load error is logged and swallowed, so
            // callers get no signal of failure.
            if (!LibUtils.isLoaded(name)) {
                NativeLoader.load(name);
            }
        } catch (Throwable e) {
            CameraLog.error(YService.class.getSimpleName(),
                    "fail to load library %s, %s", name, e);
        }
    }



    /**
     * Get instance of YService
     *
     * @return YService instance
     */
    public static YService getInstance() {
        return sInstance;
    }

    /**
     * Get biz model by class
     *
     * @param modelClass class of biz model
     * @return biz model
     */
    public <B> B getBizModel(Class<B> modelClass) {
        // Unchecked cast; a class that was never registered still yields a built instance, but
        // start and login do not reach it.
        return (B) mBizMgr.getModel(modelClass);
    }

    /**
     * Add biz model to service
     *
     * @param modelClass class of biz model
     * @return true : add successfully false : else
     */
    public boolean addBizModel(Class<?> modelClass) {
        return mBizMgr.addModel(modelClass);
    }

    /**
     * clear all biz model
     */
    public void clearBizModels() {
        mBizMgr.clear();
    }

    /**
     * @return all biz models
     */
    public List<EventSubscriber> getBizModelList() {
        return mBizMgr.getModelList();
    }

    public boolean isStarted() {
        return mStart.get();
    }

    private void reset() {
    }

    /**
     * start garvato core service
     * @param fromUser
     */
    public void start(boolean fromUser) {
        startService(fromUser);
    }

    public void startService(boolean async) {
        CameraLog.info(this, "YService.start, mStart = %b", mStart.get());

        // Only the first call after construction or after stop goes on.
        if (mStart.compareAndSet(false, true)) {
            Context context = YYApp.appContext;
            if (ProxyService.getInstance() == null) {
                context.startService(new Intent(context, ProxyService.class));
            }

            // The async path runs the model start on the service thread; otherwise it runs on the
            // caller's thread before returning.
            if (async) {
                post2(mStartTask);
            } else {
                mStartTask.run();
            }
        }
    }

    private Runnable mStartTask = new Runnable() {

        @Override
        public void run() {
            CameraLog.trace("alexlee", "YService.start");
            CameraLog.info(this, "YService.start begin in thread %s", Thread.currentThread().getName());

            // If a stop's teardown was skipped because the service restarted, the models are still
            // up and are not started twice.
            if (mStartModels.compareAndSet(false, true)) {
                reset();

                List<EventSubscriber> models = getBizModelList();
                if (!ListUtils.isEmpty(models)) {
                    CameraLog.debug("alexlee", "YService.start, models.size = " + models.size());

                    // The list is in dependency order, so each model's onHandle runs after those
                    // of the models it subscribes to.
                    for (EventSubscriber model : models) {
                        startBizModel(model);
                    }
                }
            }

            CameraLog.trace("alexlee", "after YService.start");
        }
    };

    private void setProtoHandlerForModel(EventSubscriber model) {

    }

    private void doStart(EventSubscriber model) {
        try {
            CameraLog.debug("alexlee", "YService.doStart, model = " + model);

            // An error from one model is logged and the loop moves on to the next.
            model.onHandle();

            CameraLog.debug(this, "succ to start " + model);

        } catch (Throwable e) {
            CameraLog.error(this, "start model %s failed, %s", model, e);
        }
    }

    private void startBizModel(EventSubscriber model) {
        setProtoHandlerForModel(model);
        doStart(model);
    }

    public void syncLogin() {
        CameraLog.warn("alexlee", "YSerivce.syncLoginForModels, mLogin = " + mLogin.get());

        // Runs on the calling thread; a second login without a logout in between is ignored.
        if (mLogin.compareAndSet(false, true)) {
            CameraLog.trace(this, "YSerivce.syncLoginForModels");
            CameraLog.warn("alexlee", "YSerivce.syncLoginForModels begin");

            List<EventSubscriber> models = getBizModelList();
            for (EventSubscriber model : models) {
                onLoginForModel(model);
            }

            CameraLog.warn("alexlee", "YSerivce.syncLoginForModels end");
        }
    }

    private void onLoginForModel(EventSubscriber model) {
        try {
            model.onStart();

        } catch (Throwable e) {
            CameraLog.error(this, "onLogin of %s fail, %s", model, e);
        }
    }

    public void syncLogout() {
        CameraLog.warn("alexlee", "YSerivce.syncLogoutForModels, mLogin = " + mLogin.get());

        if (mLogin.compareAndSet(true, false)) {
            CameraLog.trace(this, "YSerivce.syncLogoutForModels");

            CameraLog.warn("alexlee", "YSerivce.syncLogoutForModels begin");

            List<EventSubscriber> models = getBizModelList();
            for (EventSubscriber model : models) {
                onLogoutForModel(model);
            }

            CameraLog.warn("alexlee", "YSerivce.syncLogoutForModels end");
        }
    }

    private void onLogoutForModel(EventSubscriber model) {
        try {
            model.onStop();

        } catch (Throwable e) {
            CameraLog.error(this, "onLogout of %s fail, %s", model, e);
        }
    }

    public void stop() {

        CameraLog.info(this, "YService.stop, mStart = %b", mStart.get());
        // Stopping takes two steps: the flag drops now, and teardown runs later on the service
        // thread.
        if (mStart.compareAndSet(true, false)) {
            post2(new Runnable() {

                @Override
                public void run() {
                    // If startService ran again before this task, the teardown is skipped and the
                    // models stay started.
                    if (!mStart.get()) {
                        doStop();
                    }
                }
            });
        }
    }

    private void doStop() {
        if (mStartModels.compareAndSet(true, false)) {

            reset();

            List<EventSubscriber> models = getBizModelList();
            if (!ListUtils.isEmpty(models)) {
                // stop models in reverse order of starting
                for (int i = ListUtils.lastIndex(models); i >= 0; i--) {
                    // Releases each model before the models it depends on.
                    stopBizModel(models.get(i));
                }
            }
        }
    }

    /**
     * stop a biz model
     * @param model
     */
    public void stopBizModel(EventSubscriber model) {
        CameraLog.trace(this, "YService.stopBizModel");

        try {
            // Errors are logged so the remaining models in doStop still get released.
            model.onRelease();

        } catch (Throwable e) {
            CameraLog.error(this, "YService.stop, stop %s fail, %s", model.getClass().getName(), e);
        }
    }

    /**
     * Built eagerly at class initialization; the private constructor leaves this as the only
     * instance.
     */
    private static final YService sInstance = new YService();

    private YService() {
    }
}
