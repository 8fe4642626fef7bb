/*
 * Sets up the host application process: initGarvato registers global singletons, builds the host
 * state store with its account and app-id reducers, sets environment domains and common HTTP
 * parameters, then branches on isMainProcess. The main process prepares config, device, network,
 * dialog and plugin setup, raises the main thread priority, and reads the top task to pick a start
 * type; it stops early when the crash record reports frequent crashes. Other processes only start
 * the plugin service under their own process name. attachBaseContext runs before all of this and
 * kills the process if the APK or native library directory is missing. initLeakCanary, called
 * separately after initGarvato, installs a fragment listener through reflection that forwards to
 * any earlier listener, and the memory callbacks pass through to the image loader cache.
 */
package com.yy.mobile;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.facebook.stetho.Stetho;
import com.yy.mobile.common.ReinForce;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.http.HttpParams;
import com.yy.mobile.imageloader.YyImageLoader;
import com.yy.mobile.memoryrecycle.drawablerecycle.MemoryRecycleHelper;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.action.SetAppIdAction;
import com.yy.mobile.model.action.SetWechatAppIdAction;
import com.yy.mobile.model.middleware.UpdateAccountMiddleware;
import com.yy.mobile.model.reducer.AccountIdReducer;
import com.yy.mobile.model.reducer.KickoffReducer;
import com.yy.mobile.model.reducer.LoginReducer;
import com.yy.mobile.model.reducer.LogoutReducer;
import com.yy.mobile.model.reducer.SetAppIdReducer;
import com.yy.mobile.model.reducer.SetWechatIdReducer;
import com.yy.mobile.model.reducer.UpdateCurrentAccountReducer;
import com.yy.mobile.model.reducer.UpdateLastLogOutAccountReducer;
import com.yy.mobile.model.reducer.UpdateLoggedInAccountListReducer;
import com.yy.mobile.model.reducer.UpdateLoginStateReducer;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.HostStateStore;
import com.yy.mobile.plugin.SmallInitializer;
import com.yy.mobile.rapidboot.RapidBootLoggers;
import com.yy.mobile.statistic.ComponentRegistry;
import com.yy.mobile.ui.dialog.DialogManagerProxy;
import com.yy.mobile.ui.widget.FragmentLifecycleManager;
import com.yy.mobile.util.asynctask.TaskExecutor;
import com.yy.mobile.util.DeviceInfoUtil;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.EnvUriSetting;
import com.garvato.core.auth.ThirdPartyConfig;
import com.garvato.core.crash.CrashRecord;
import com.garvato.core.CoreManager;
import com.garvato.core.AppContextHolder;
import com.garvato.core.forebackground.ISdkBackgroundCore;
import com.garvato.core.performancemonitor.PerformanceMonitor;
import com.garvato.core.performancemonitor.PerfSwitches;
import com.garvato.core.statistic.AppLaunchStatistic;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Application base class. initGarvato performs all startup, and a subclass has to supply the
 * splash activity name and the process checks.
 */
public abstract  class GarvaToApp extends Application {

    private static final String TAG = "GarvaToApp";
    public static boolean gPushRuning;
    /**
     * Assigned in initGarvato and returned by getContext, so it stays null until a subclass has
     * called initGarvato.
     */
    public static Context gContext;
    public static String xiaoMiAppID = "YOUR_XIAOMI_APP_ID";
    public static String xiaoMiAppKey = "YOUR_XIAOMI_APP_KEY";
    /**
     * Weak, so holding the listener that was installed before initLeakCanary does not keep it
     * alive; forwarding stops once it is collected.
     */
    private static WeakReference<FragmentLifecycleManager.FragmentListener> sOldFragmentListener;
    private static FragmentLifecycleManager.FragmentListener sFragmentListener;

    /**
     * Dispatched into the host state store during initGarvato through SetWechatAppIdAction.
     */
    public static final String WECHAT_APP_ID = ThirdPartyConfig.WECHAT_APP_ID;

    /**
     * initGarvato is not called from here; a subclass has to invoke it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     *  init yy-mobile
     */
    protected void initGarvato() {
        RapidBootLoggers.processLogger.startTask("initGarvato");

        AppContextHolder.setApplication(this);

        Stetho.initializeWithDefaults(this);

        PerformanceMonitor.init(this);
        ComponentRegistry.getInstance().register(AppLaunchStatistic.class);
        // get can only return the statistic component because it was registered on the line above.
        ComponentRegistry.getInstance().get(AppLaunchStatistic.class).start();
        StartupManager.onGarvaToAppStart();

        // The store has to be initialized before the dispatches below and before getState() is
        // read for the HTTP parameters and the startup log.
        HostStateStore.INSTANCE.initialize(
                new HostState.HostStateBuilder(null).buildHostState(),
                Collections.singletonList(new UpdateAccountMiddleware()),
                Arrays.<Reducer>asList(
                        new LoginReducer(),
                        new LogoutReducer(),
                        new KickoffReducer(),
                        new AccountIdReducer(),
                        new UpdateCurrentAccountReducer(),
                        new UpdateLoggedInAccountListReducer(),
                        new UpdateLoginStateReducer(),
                        new UpdateLastLogOutAccountReducer(),
                        new SetAppIdReducer(),
                        new SetWechatIdReducer()
                )
        );

        // The app id must be dispatched before the HTTP common parameters are built, because
        // compAppid is read back from the store state and not from this literal.
        HostStateStore.INSTANCE.dispatch(new SetAppIdAction("yym35and", "yym35"));
        HostStateStore.INSTANCE.dispatch(new SetWechatAppIdAction(WECHAT_APP_ID));

        //env
        initEnvUriConfig();

        // Builds the parameter map once and hands it to HttpParams: stype is the string "1",
        // compAppid comes from the store, and version is the app's version name.
        HashMap<String, String> httpCommonParams = new HashMap<>();
        httpCommonParams.put("stype", String.valueOf(1));
        httpCommonParams.put("compAppid", HostStateStore.INSTANCE.getState().getAppId());
        httpCommonParams.put("version", AppVersionUtil.getInstance(this).getVersionName());
        HttpParams.setCommonParams(httpCommonParams);

        gContext = this;

        RapidBootLoggers.processLogger.stopTask("registerUmengSdk");

        if (isMainProcess()) {
            Log.d("YYStartUp", "start");

            // The config directory is a path relative to the root, here "garvato/config" beneath
            // the "garvato" root set on the next line.
            AppConfig.getInstance().setConfigDir("garvato" + File.separator + "config");
            AppConfig.getInstance().initRootDir("garvato");

            LogFacade.info("YYStartUp", "starting");
            LogFacade.info("YYStartUp", "appId: %s", HostStateStore.INSTANCE.getState().getAppId());

            DeviceInfoUtil.init();

            ReinForce.init();

            NetworkUtils2.startNetworkMonitor(AppConfig.getInstance().getContext());
            DialogManagerProxy.INSTANCE.init(this);

            RapidBootLoggers.processLogger.startTask("@preSetupSmall");
            SmallInitializer.preSetupSmall();
            RapidBootLoggers.processLogger.stopTask("@preSetupSmall");
            // The recycle flag from PerfSwitches is set first; the debug test switch below can
            // then only turn it off, so the two calls must stay in this order.
            MemoryRecycleHelper.setAutoRecycleEnabled(PerfSwitches.isAutoRecycleEnabled());
            initAutoRecycleDrawableTestSwitch();

            RapidBootLoggers.processLogger.startTask("mainThreadSetPriority");
            // The main thread is captured here because Thread.currentThread() inside the Runnable
            // would return the executor's thread.
            final Thread mainThread = Thread.currentThread();
            // Raise the main thread priority halfway towards 10
            TaskExecutor.getInstance().schedule(new Runnable() {
                @Override
                public void run() {
                    int oldValue = mainThread.getPriority();
                    // THREAD_PRIORITY_BACKGROUND is 10, so a main thread at Java priority 5 gets
                    // (5 + 10) / 2 = 7; at priority 10 the new value is also 10 and nothing
                    // changes.
                    int newValue = (oldValue + android.os.Process.THREAD_PRIORITY_BACKGROUND) / 2;
                    if (oldValue < newValue) {
                        mainThread.setPriority(newValue);
                    }
                }
            }, 0L);
            RapidBootLoggers.processLogger.stopTask("mainThreadSetPriority");

            RapidBootLoggers.processLogger.startTask("PerformanceMonitorSwitchControllerInit");
            PerfSwitches.loadSwitches();
            RapidBootLoggers.processLogger.stopTask("PerformanceMonitorSwitchControllerInit");

            RapidBootLoggers.processLogger.startTask("activityManagerCheck");
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // Asks for at most one task, the one at the front, whose top and base activities
            // decide the start type.
            List<ActivityManager.RunningTaskInfo> rts = am.getRunningTasks(1);
            if (rts.size() > 0) {
                ActivityManager.RunningTaskInfo rt = rts.get(0);
                LogFacade.info(this, new StringBuilder(128)
                        .append("task top:").append(rt.topActivity.getClassName())
                        .append(", task base:").append(rt.baseActivity.getClassName())
                        .append(", package name:").append(rt.baseActivity.getPackageName())
                        .toString());
                String splashActivityClassName = getSplashActivityClassName();
                // A normal launch needs the splash activity at both the top and the base of the
                // task; if the subclass returns null for the splash name, equals is false and the
                // else branch runs.
                if (rt.topActivity.getClassName().equals(splashActivityClassName) && rt.baseActivity.getClassName().equals(splashActivityClassName)) {
                    StartupManager.setStartType(1);
                    LogFacade.info(this, "Normal launch, reset local CrashRecord");
                    CrashRecord.getInstance().resetLocalRecord();
                } else {
                    LogFacade.info(this, "init in GarvaToApp");
                    // When the app was started by something other than the splash screen and
                    // crashes are not frequent, it records start type 2, runs the urgent startup
                    // work and tells the SDK core it is in the background.
                    if (!CrashRecord.getInstance().isCrashFrequent()) {
                        LogFacade.info(this, "crashFrequencyCheck() : false");
                        StartupManager.setStartType(2);
                        UrgentRun.ensureUrgentRun();
                        ISdkBackgroundCore sdkBgCore = CoreManager.getCore(ISdkBackgroundCore.class);
                        if (sdkBgCore != null) {
                            try {
                                // Errors from the SDK switch are caught and logged so they cannot
                                // abort application startup.
                                sdkBgCore.changeToBackground();
                            } catch (Throwable t) {
                                LogFacade.exception(this, "changeToBackground error", t);
                            }
                        }
                    } else {
                        LogFacade.info(this, "crashFrequencyCheck() : true");
                        // Logs are flushed before the early return; the return skips the rest of
                        // main-process setup, including the stopTask call after this block.
                        LogFacade.flush();
                        return;
                    }
                }
            } else {
                // An empty task list is treated as a normal launch, but unlike the splash case the
                // crash record is not reset.
                StartupManager.setStartType(1);
            }
            RapidBootLoggers.processLogger.stopTask("activityManagerCheck");
        } else {
            LogFacade.info(TAG, "This is remote process just return");
            RapidBootLoggers.processLogger.startTask("PushConfigInit");
            RapidBootLoggers.processLogger.stopTask("PushConfigInit");

            RapidBootLoggers.processLogger.startTask("NotifyCenterInit");
            RapidBootLoggers.processLogger.stopTask("NotifyCenterInit");

            // The process name comes from getProcessName and is null when no running process
            // matches this pid.
            SmallInitializer.initSmallPluginService(getProcessName(android.os.Process.myPid()), this);
        }
    }



    /**
     * Linear search of the running app processes for the given pid; it returns null when the
     * system gives no list or no entry matches.
     */
    protected String getProcessName(int pid) {
        ActivityManager am = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }


    /**
     * Sets the URI app type and the data and index domains for the product, dev and test
     * environments, with the same host used for both domain kinds in each environment.
     */
    private void initEnvUriConfig(){
        EnvUriSetting.setUriAppType("lrs");

        EnvUriSetting.Product.setDataDomain("app.mobile.example");
        EnvUriSetting.Dev.setDataDomain("appdev.mobile.example");
        EnvUriSetting.Test.setDataDomain("apptest.mobile.example");

        EnvUriSetting.Product.setIdxDomain("app.mobile.example");
        EnvUriSetting.Dev.setIdxDomain("appdev.mobile.example");
        EnvUriSetting.Test.setIdxDomain("apptest.mobile.example");
    }

    /**
     * Returns true only when appInfo is present, sourceDir is non-null and exists on disk, and
     * nativeLibraryDir is non-null and exists; a missing APK path is logged as InvalidApkPath, a
     * missing library path as InvalidLibPath, and a null appInfo is rejected without logging.
     */
    private boolean isApplicationNormalCreate(Context base) {
        boolean isNormalCreate;
        ApplicationInfo appInfo = base.getApplicationInfo();
        // 安装包的缓存路径检测
        if (appInfo != null) {
            String sourceDir = appInfo.sourceDir;
            String nativeLibraryDir = appInfo.nativeLibraryDir;
            if (sourceDir == null || !new File(sourceDir).exists()) {
                isNormalCreate = false;
                Log.e(TAG, "InvalidApkPath");
            } else if (nativeLibraryDir != null && new File(nativeLibraryDir).exists()) {
                isNormalCreate = true;
            } else {
                isNormalCreate = false;
                Log.e(TAG, "InvalidLibPath");
            }
        } else {
            isNormalCreate = false;
        }
        return isNormalCreate;
    }

    private void registerUmengSdk() {

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Returns the Application saved by initGarvato, or null if initGarvato has not run yet.
     */
    public static Context getContext() {
        return gContext;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so a process whose installed paths are invalid
        // is killed before any startup code runs.
        if (!isApplicationNormalCreate(base)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }



    /**
     * Holds the object returned by the reflective init call as a plain Object and uses it only
     * through reflection, in onFragmentDestroyed.
     */
    private static Object sRefWatcher;

    /** leakcanary  init */
    public static void initLeakCanary() {
        LogFacade.info(TAG, "tm initLeakCanary start");

        try {
            // Loads the helper class by name, so any lookup or invocation failure is logged and
            // initialization simply ends without a listener.
            Class<?> leakCanaryClass = Class.forName("com.yy.mobile.leakcanary.YYLeakcanary");
            Object object = leakCanaryClass.getConstructor().newInstance();

            Method xmethod = leakCanaryClass.getMethod("init",
                    new Class[]{Application.class});
            // This passes gContext as the Application, so it depends on initGarvato having
            // already run.
            Object refObj = xmethod.invoke(object, new Object[]{gContext});

            // A listener is installed only when init returns a non-null watcher; otherwise
            // fragment callbacks stay as they were.
            if (refObj != null) {
                sRefWatcher = refObj;
                if (FragmentLifecycleManager.getLifeCycleListener() != null) {
                    // Keeps whatever listener was already set so that each callback below can
                    // forward to it before doing its own work.
                    sOldFragmentListener = new WeakReference<FragmentLifecycleManager.FragmentListener>(FragmentLifecycleManager.getLifeCycleListener());
                }
                sFragmentListener = new FragmentLifecycleManager.FragmentListener() {
                    @Override
                    public void onFragmentPreCreated(FragmentLifecycleManager fragmentLifecycleManager) {
                        // Each callback forwards first to the earlier listener, if it is still
                        // reachable; only onFragmentDestroyed adds behaviour of its own.
                        FragmentLifecycleManager.FragmentListener oldListener = getOldFragmentListener();
                        if (oldListener != null) {
                            oldListener.onFragmentPreCreated(fragmentLifecycleManager);
                        }
                    }

                    @Override
                    public void onFragmentCreated(FragmentLifecycleManager fragmentLifecycleManager) {
                        FragmentLifecycleManager.FragmentListener oldListener = getOldFragmentListener();
                        if (oldListener != null) {
                            oldListener.onFragmentCreated(fragmentLifecycleManager);
                        }
                    }

                    @Override
                    public void onFragmentStarted(FragmentLifecycleManager fragmentLifecycleManager) {
                        FragmentLifecycleManager.FragmentListener oldListener = getOldFragmentListener();
                        if (oldListener != null) {
                            oldListener.onFragmentStarted(fragmentLifecycleManager);
                        }
                    }

                    @Override
                    public void onFragmentResumed(FragmentLifecycleManager fragmentLifecycleManager) {
                        FragmentLifecycleManager.FragmentListener oldListener = getOldFragmentListener();
                        if (oldListener != null) {
                            oldListener.onFragmentResumed(fragmentLifecycleManager);
                        }
                    }

                    @Override
                    public void onFragmentDestroyed(FragmentLifecycleManager fragmentLifecycleManager) {
                        FragmentLifecycleManager.FragmentListener oldListener = getOldFragmentListener();
                        if (oldListener != null) {
                            oldListener.onFragmentDestroyed(fragmentLifecycleManager);
                        }
                        // After forwarding, it passes the destroyed fragment manager to the
                        // watcher's watch method, looked up by reflection each time; any Throwable
                        // here is logged so fragment teardown continues.
                        if (sRefWatcher != null) {
                            try {
                                Class<?> refWatcherClass = Class.forName("com.squareup.leakcanary.RefWatcher");
                                Method method = refWatcherClass.getMethod("watch", new Class[]{Object.class});
                                method.invoke(sRefWatcher, new Object[]{fragmentLifecycleManager});
                            } catch (Throwable throwable) {
                                LogFacade.exception(TAG, throwable);
                            }
                        }
                    }

                    @Override
                    public void onFragmentPaused(FragmentLifecycleManager fragmentLifecycleManager) {
                        FragmentLifecycleManager.FragmentListener oldListener = getOldFragmentListener();
                        if (oldListener != null) {
                            oldListener.onFragmentPaused(fragmentLifecycleManager);
                        }
                    }

                    @Override
                    public void onFragmentHiddenChanged(FragmentLifecycleManager fragmentLifecycleManager, boolean hidden) {
                        FragmentLifecycleManager.FragmentListener oldListener = getOldFragmentListener();
                        if (oldListener != null) {
                            oldListener.onFragmentHiddenChanged(fragmentLifecycleManager, hidden);
                        }
                    }

                    @Override
                    public void onFragmentVisibleChanged(FragmentLifecycleManager fragmentLifecycleManager, boolean visible) {
                        FragmentLifecycleManager.FragmentListener oldListener = getOldFragmentListener();
                        if (oldListener != null) {
                            oldListener.onFragmentVisibleChanged(fragmentLifecycleManager, visible);
                        }
                    }

                };
                // Replaces the global listener; the earlier one is reached only through the weak
                // reference.
                FragmentLifecycleManager.setLifeCycleListener(sFragmentListener);
            }
        } catch (ClassNotFoundException e) {
            LogFacade.error(TAG, "tm leakcanary init error =" + e);
        } catch (NoSuchMethodException e) {
            LogFacade.error(TAG, "tm leakcanary init error =" + e);
        } catch (InstantiationException e) {
            LogFacade.error(TAG, "tm leakcanary init error =" + e);
        } catch (IllegalAccessException e) {
            LogFacade.error(TAG, "tm leakcanary init error =" + e);
        } catch (InvocationTargetException e) {
            LogFacade.error(TAG, "tm leakcanary init error =" + e);
        }

    }


    /**
     * Returns null when no earlier listener was recorded or when it has been garbage-collected.
     */
    private static FragmentLifecycleManager.FragmentListener getOldFragmentListener() {
        return sOldFragmentListener != null ? sOldFragmentListener.get() : null;
    }



    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // On low memory the image loader's whole memory cache is cleared, while onTrimMemory below
        // passes the system level through so the loader can trim partly.
        YyImageLoader.clearMemoryCache();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        YyImageLoader.trimMemoryCache(level);
    }


    /**
     * Only takes effect in debuggable builds: if a file named autorecycleclose.txt exists at the
     * root of external storage, auto-recycling is turned off; it never turns it back on.
     */
    public static void initAutoRecycleDrawableTestSwitch() {
        if (AppConfig.getInstance().isDebuggable()) {
            final File file = new File(android.os.Environment.getExternalStorageDirectory().getPath() + File.separator + "autorecycleclose.txt");
            if (file.exists()) {
                MemoryRecycleHelper.setAutoRecycleEnabled(false);
            }
        }
    }

    /**
     * Compared with both the top and the base activity of the front task to tell a normal launch
     * from any other start.
     */
    protected abstract String getSplashActivityClassName();

    protected abstract String getCurrentProcName();

    /**
     * Chooses between the full main-process setup and the plugin-service-only path in initGarvato.
     */
    protected abstract boolean isMainProcess();
}
