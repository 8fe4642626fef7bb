/*
 * Runs the application's startup initialization as a fixed order of named, mostly one-shot steps.
 * A lazily built singleton fills a static pool of Step objects keyed by StepMsgDef ids. start runs
 * a first batch on the caller's thread, then subscribes to EntGetLiveEvent and posts one. Handling
 * that event runs a second batch and finishes by posting CoreReadyEvent. In sync mode the handling
 * runs on the main thread, otherwise on the "OtherHandler" thread. A weakly held listener gets
 * onFinished and startLazyRun. Static helpers record the launch time and report the startup
 * duration when the main screen draws its first frame.
 */
package com.yy.mobile;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseArray;

import com.yy.android.small.plugin.PluginManager;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.event.CoreReadyEvent;
import com.yy.mobile.event.EntGetLiveEvent;
import com.yy.mobile.msg.AppInitMsg;
import com.yy.mobile.plugin.SmallInitializer;
import com.yy.mobile.rapidboot.RapidBootLoggers;
import com.yy.mobile.sdkwrapper.SdkWrapper;
import com.yy.mobile.statistic.UserIdProvider;
import com.yy.mobile.statistic.StatisticHandlerFactory;
import com.yy.mobile.statistic.UrlStatistic;
import com.yy.mobile.statistic.ComponentRegistry;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.ui.utils.rest.base.NavRestCore;
import com.yy.mobile.ui.utils.rest.base.MatchListProvider;
import com.yy.mobile.ui.ylink.YLink;
import com.yy.mobile.util.Schedules;
import com.yy.mobile.util.FileUtils3;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PreferenceManager2;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.adposmonitor.AdposMonitorCore;
import com.garvato.core.channelofficialInfo.OfficialInfo;
import com.garvato.core.crash.CrashSdk;
import com.garvato.core.crash.NewAnrDetector;
import com.garvato.core.CoreManager;
import com.garvato.core.db.CoreInstanceFactory;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.UrlConfig;
import com.garvato.core.ent.v2.EntCoreManagerImpl;
import com.garvato.core.ent.v2.EntCoreManager;
import com.garvato.core.forebackground.IForeBackgroundCore;
import com.garvato.core.foundation.IHttpDnsConfigCore;
import com.garvato.core.httphostconfig.HttpHostConfigCore;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.logupload.LogUploadCore;
import com.garvato.core.performancemonitor.PerformanceMonitor;
import com.garvato.core.performancemonitor.SuspendStatReporter;
import com.garvato.core.share.ShareConfigService;
import com.garvato.core.slipchannel.ISlipChannelCore;
import com.garvato.core.statistic.CommunityPageLoadStatistic;
import com.garvato.core.statistic.LoginStatistic;
import com.garvato.core.statistic.MomentDetailLoadStatistic;
import com.garvato.core.statistic.MomentListLoadStatistic;
import com.garvato.core.statistic.MomentNextPageLoadStatistic;
import com.garvato.core.statistic.NearbyPageLoadStatistic;
import com.garvato.core.statistic.ProfileCenterPageLoadStatistic;
import com.garvato.core.statistic.MainPageFirstLoadStatistic;
import com.garvato.core.statistic.Services;
import com.garvato.core.utils.HostConfigParser;
import com.garvato.core.yyhandler.SdkHandlerHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;

public class StartupManager {
    /**
     * Static pool of steps keyed by their StepMsgDef id. Each Step keeps its own done flag, so
     * fetching the same id again and calling run() does nothing once the step has completed,
     * unless that step asks to redo.
     */
    private static volatile SparseArray<Step> mStepPool = new SparseArray<>();
    public static final String TAG = "YYStartUp";
    /**
     * START_UP_NORMAL and START_UP_CRASH_RESCOVERY are the values meant for setStartType, which
     * keeps the value here and forwards it to PerformanceMonitor.
     */
    public static final int START_UP_NORMAL = 1;
    public static final int START_UP_CRASH_RESCOVERY = 2;
    /**
     * Read once when the class loads. It gates only the begin and end step logs in Step.run.
     */
    public static boolean DEBUG = AppConfig.getInstance().isDebuggable();
    /**
     * Wall-clock millis set by onGarvaToAppStart. It stays 0 until then.
     */
    private static long mStartTime;
    /**
     * Set only by toMainFromSplashActivity. onMainFirstFrame reports the duration only while this
     * is true and the first-use guide flag is false.
     */
    private static boolean sNeedStat = false;
    private Handler mSmallHandler;
    /**
     * Held weakly, so the listener must be referenced strongly elsewhere. Every use calls get()
     * and skips the callback when it returns null.
     */
    private volatile WeakReference<IStartupListner> mSplashToMainListner;
    /**
     * Created on first getHandler call and cleared by destoryHandlers.
     */
    private Handler mDefaultHandler;
    private static boolean sFirstUseGuideShow = false;
    private static int sStartType = 0;
    private Context mContext;


    /**
     * Once set it is never cleared here, so every later onMainFirstFrame call in this process
     * skips the report.
     */
    public static void onFirstUseGuide() {
        sFirstUseGuideShow = true;
    }

    public static void setStartType(int type) {
        sStartType = type;
        PerformanceMonitor.setStartType(type);
    }

    public static int getStartType() {
        return sStartType;
    }

    public static void toMainFromSplashActivity() {
        sNeedStat = true;
    }

    public static void onGarvaToAppStart() {
        mStartTime = System.currentTimeMillis();
    }

    /**
     * The time is measured from onGarvaToAppStart. For example, a start at 1000 and a first frame
     * at 3500 give 2500 ms. If that method was never called, mStartTime is 0 and the value is the
     * full wall-clock millis.
     */
    public static void onMainFirstFrame() {
        long spend = System.currentTimeMillis() - mStartTime;
        LogFacade.info("YYStartUpConsume", "total time:" + spend);
        // For example, going from splash to main with no guide shown reports 2500 ms for a start
        // at 1000 and a first frame at 3500. If the guide was shown, only the log line is written.
        if (sNeedStat && !sFirstUseGuideShow) {
            SuspendStatReporter.reportSuskStat(spend);
        }
    }

    /**
     * Volatile so the double-checked locking in instance() publishes a fully built object.
     */
    private static volatile StartupManager sInstance;

    private StartupManager() {
        // Steps are inner classes and read this context. Some of them cast it to Application or to
        // the app class, so it must be the application object.
        mContext = AppConfig.getInstance().getContext();
        // The pool is filled only while it is empty. A later construction therefore keeps the
        // existing step objects and their done flags.
        if (mStepPool.size() <= 0) {
            mStepPool.clear();
            mStepPool.put(StepMsgDef.MSG_STEP_INIT_IMAGE_AND_REQUEST_MANAGER,
                    new StepInitImageAndRequestManager());
            mStepPool.put(StepMsgDef.MSG_STEP_INIT_CRASH_SDK,
                    new StepInitCrashSdk());
            mStepPool.put(StepMsgDef.MSG_STEP_SMALL_INIT_SETUPSMALL,
                    new StepSmallInitializerSetup());
            mStepPool.put(StepMsgDef.MSG_STEP_NEWANR_DETECTOR,
                    new StepNewAnrDetector());
            mStepPool.put(StepMsgDef.MSG_STEP_REQUEST_BASE_DATA,
                    new StepRequestBaseData());
            mStepPool.put(StepMsgDef.MSG_STEP_REQUEST_LIVE_NAV_DATA,
                    new StepRequestLiveNavData());
            mStepPool.put(StepMsgDef.MSG_STEP_YLINK_INIT,
                    new StepYlinkInit());
            mStepPool.put(StepMsgDef.MSG_STEP_COREMANAGER_INIT,
                    new StepCoremanagerInit());
            mStepPool.put(StepMsgDef.MSG_STEP_NAV_REST,
                    new StepNavRest());
            mStepPool.put(StepMsgDef.MSG_STEP_PLUGINMANAGER,
                    new StepPluginManager());
            mStepPool.put(StepMsgDef.MSG_STEP_GLOBAL_ACTIVITY_MANAGER,
                    new StepGlobalActivityManager());
            mStepPool.put(StepMsgDef.MSG_STEP_SMALL_INIT_ACTIVEPLUGIN,
                    new StepSmallInitializerActivePlugin());
            mStepPool.put(StepMsgDef.MSG_STEP_DBMANAGER_INIT,
                    new StepDbManagerInit());
            mStepPool.put(StepMsgDef.MSG_STEP_COREMANAGER_POST_INIT,
                    new StepCoremanagerDelayInit());
            mStepPool.put(StepMsgDef.MSG_STEP_FORE_BACKGROUND_CORE_INIT,
                    new StepForebackgroundCoreInit());
            mStepPool.put(StepMsgDef.MSG_STEP_STATISTIC_SERVICE,
                    new StepStatisticServiceInit());
            mStepPool.put(StepMsgDef.MSG_STEP_ADPOSMONITORCORE_QUERY,
                    new StepAdposmonitorCoreQuery());
            mStepPool.put(StepMsgDef.MSG_STEP_LEAKCANARY,new StepLeakcanaryStart());
            mStepPool.put(StepMsgDef.MSG_STEP_LEAKCANARY,new StepLeakcanaryStart());
        }
    }

    /**
     * Double-checked locking: the unsynchronized check avoids taking the lock once the instance
     * exists, and the second check stops two racing threads from both constructing it.
     */
    public static StartupManager instance() {
        if (sInstance == null) {
            synchronized (StartupManager.class) {
                if (sInstance == null) {
                    sInstance = new StartupManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Starts a dedicated HandlerThread named "SmallHandler" on first use and reuses its looper
     * afterwards. The null check is not synchronized.
     */
    private Handler getSmallHandler() {
        if (mSmallHandler == null) {
            HandlerThread handlerThread = new HandlerThread("SmallHandler");
            handlerThread.start();
            mSmallHandler = new Handler(handlerThread.getLooper());
        }
        return mSmallHandler;
    }

    /**
     * Lazily starts the "OtherHandler" thread. In async mode it both delays the event post and
     * runs the second step batch, and the handler is also attached to the posted event.
     */
    public Handler getHandler() {
        if (mDefaultHandler == null) {
            HandlerThread handlerThread = new HandlerThread("OtherHandler");
            handlerThread.start();
            mDefaultHandler = new Handler(handlerThread.getLooper());
        }
        return mDefaultHandler;
    }

    /**
     * Quits both loopers and nulls the fields, so the next getter call starts a fresh thread
     * instead of posting to a dead looper.
     */
    private void destoryHandlers() {
        if (mSmallHandler != null) {
            mSmallHandler.getLooper().quit();
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.getLooper().quit();
        }
        mDefaultHandler = null;
        mSmallHandler = null;
    }

    public void start(boolean sync) {
        run(sync);
    }


    /**
     * First batch, run in this order on the calling thread. A step that already completed is
     * skipped. The live nav data step keeps retrying on later runs until its core is available.
     */
    private void run(final boolean sync) {
        mStepPool.get(StepMsgDef.MSG_STEP_SMALL_INIT_SETUPSMALL).run();
        mStepPool.get(StepMsgDef.MSG_STEP_COREMANAGER_INIT).run();
        mStepPool.get(StepMsgDef.MSG_STEP_STATISTIC_SERVICE).run();
        mStepPool.get(StepMsgDef.MSG_STEP_YLINK_INIT).run();
        mStepPool.get(StepMsgDef.MSG_STEP_REQUEST_LIVE_NAV_DATA).run();
        mStepPool.get(StepMsgDef.MSG_STEP_NAV_REST).run();
        mStepPool.get(StepMsgDef.MSG_STEP_PLUGINMANAGER).run();
        mStepPool.get(StepMsgDef.MSG_STEP_GLOBAL_ACTIVITY_MANAGER).run();
        mStepPool.get(StepMsgDef.MSG_STEP_SMALL_INIT_ACTIVEPLUGIN).run();

        // In async mode the listener hears onFinished right after the first batch, before the
        // database, device and network steps of the second batch have run.
        if (!sync && mSplashToMainListner != null) {
            IStartupListner l = mSplashToMainListner.get();
            if (l != null) {
                l.onFinished();
            }
        }

        // The subscription is made before the event is posted below. Delivery is switched to the
        // main thread. In sync mode the handling runs there; otherwise it is re-posted to the
        // OtherHandler thread. Each call to run adds another subscription.
        EventBus.getInstance().observeEvent(EntGetLiveEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EntGetLiveEvent>() {
                    @Override
                    public void accept(@NonNull EntGetLiveEvent entGetLiveEvent) throws Exception {
                        if (sync) {
                            handleEntGetLiveEvent(sync);
                        } else {
                            getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    handleEntGetLiveEvent(sync);
                                }
                            });
                        }
                    }
                });

        // The event carries the OtherHandler handler, so code receiving it can post onto the same
        // background thread.
        final EntGetLiveEvent entLiveGetCoreEvent = new EntGetLiveEvent();
        entLiveGetCoreEvent.handler = getHandler();
        if (sync) {
            EventBus.getInstance().post(entLiveGetCoreEvent);
        } else {
            // Async mode posts the event from the OtherHandler thread after a 10 ms delay instead
            // of posting it inline.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getInstance().post(entLiveGetCoreEvent);
                }
            }, 10);
        }
    }

    /**
     * Second batch: database, delayed core init, foreground/background tracking and the ad
     * position query, in that order. Then the listener callbacks, then the leak check, ANR
     * detector and base data requests. CoreReadyEvent is posted last, after all of these steps
     * have run.
     */
    private void handleEntGetLiveEvent(final boolean sync) {
        LogFacade.info("StartupManager", "EntLiveGetCoreEvent");
        mStepPool.get(StepMsgDef.MSG_STEP_DBMANAGER_INIT).run();
        mStepPool.get(StepMsgDef.MSG_STEP_COREMANAGER_POST_INIT).run();
        mStepPool.get(StepMsgDef.MSG_STEP_FORE_BACKGROUND_CORE_INIT).run();
        mStepPool.get(StepMsgDef.MSG_STEP_ADPOSMONITORCORE_QUERY).run();

        // Sync mode delays onFinished until here, after the first four steps of the second batch.
        // Async mode already called it at the end of run.
        if (sync && mSplashToMainListner != null) {
            IStartupListner l = mSplashToMainListner.get();
            if (l != null) {
                l.onFinished();
            }
        }

        // startLazyRun is called in both modes, after onFinished in sync mode and before the
        // remaining steps below.
        if (mSplashToMainListner != null) {
            IStartupListner l = mSplashToMainListner.get();
            if (l != null) {
                l.startLazyRun();
            }
        }
        mStepPool.get(StepMsgDef.MSG_STEP_LEAKCANARY).run();

        mStepPool.get(StepMsgDef.MSG_STEP_NEWANR_DETECTOR).run();
        mStepPool.get(StepMsgDef.MSG_STEP_REQUEST_BASE_DATA).run();
        // Posted only after every step of both batches has been run, so receivers can rely on the
        // steps above having been attempted.
        EventBus.getInstance().post(new CoreReadyEvent());
    }

    /**
     * Template for one startup step. run() is final and wraps doAction with the once-only check,
     * the debug logs and the boot-time task logger. Subclasses supply the action, a description
     * and their id.
     */
    private abstract static class Step implements Runnable {
        private boolean mHasDone;

        @Override
        public final void run() {
            // The flag is cleared before doAction and set only after it returns. If doAction
            // throws, the step stays not done and a later run() call tries it again.
            if (!mHasDone || needRedo()) {
                mHasDone = false;
                final String desc = getDescription();
                if (DEBUG && desc != null) {
                    LogFacade.debug(TAG, "begin step: " + desc);
                }
                // The description names the task in both processLogger calls, so start and stop
                // pair up by the same string. This happens whether or not DEBUG is set.
                RapidBootLoggers.processLogger.startTask(desc);
                doAction();
                RapidBootLoggers.processLogger.stopTask(desc);
                if (DEBUG && desc != null) {
                    LogFacade.debug(TAG, "end step: " + desc);
                }
                mHasDone = true;
            }
        }

        /**
         * 若step需要反复进行，则此方法需要返回true，
         */
        protected boolean needRedo() {
            // Default false makes a step one-shot: after one completed doAction, further run()
            // calls return at once.
            return false;
        }

        /**
         * Does the step's real work on whatever thread called run().
         */
        public abstract void doAction();

        public abstract String getDescription();

        public abstract int getID();
    }

    private class StepInitImageAndRequestManager extends Step {
        @Override
        public void doAction() {
        }

        @Override
        public String getDescription() {
            return "StepInitImageAndRequestManager";
        }

        @Override
        public int getID() {
            return StepMsgDef.MSG_STEP_INIT_IMAGE_AND_REQUEST_MANAGER;
        }
    }

    private class StepSmallInitializerSetup extends Step {
        @Override
        public void doAction() {
            // Runs first in the startup order, before core manager init.
            SmallInitializer.setupSmall();
        }

        @Override
        public String getDescription() {
            return "SmallInitializerSmallSetup";
        }

        @Override
        public int getID() {
            return StepMsgDef.MSG_STEP_SMALL_INIT_SETUPSMALL;
        }
    }

    private class StepSmallInitializerPreSetup extends Step {
        @Override
        public void doAction() {
            SmallInitializer.preSetupSmall();
        }

        @Override
        public String getDescription() {
            return "@SmallInitializerSmallPerSetup";
        }

        @Override
        public int getID() {
            return StepMsgDef.MSG_STEP_SMALL_INIT_PRE_SETUPSMALL;
        }
    }

    private class StepYlinkInit extends Step {
        @Override
        public void doAction() {
            YLink.init();
        }

        @Override
        public String getDescription() {
            return "YlinkInit";
        }

        @Override
        public int getID() {
            return StepMsgDef.MSG_STEP_YLINK_INIT;
        }
    }

    private class StepCoremanagerInit extends Step {
        @Override
        public void doAction() {
            // The core manager is initialized with the application context before the AppInitMsg
            // is posted, so the message goes out only after init returns.
            CoreManager.init(mContext);
            EventBus.getInstance().post(new AppInitMsg(
                    "MAKE_FRIENDS_REGISTER"));
        }

        @Override
        public String getDescription() {
            return "@CoreManagerInit";
        }

        @Override
        public int getID() {
            return StepMsgDef.MSG_STEP_COREMANAGER_INIT;
        }
    }

    private class StepNavRest extends Step {

        @Override
        public void doAction() {
            NavRestCore navRestCore = CoreManager3.get(NavRestCore.class);
            if (navRestCore == null) {
                return;
            }

        }

        /**
         * Adds the provider's match list to the nav core. A null provider is ignored, while the
         * core parameter is marked non-null.
         */
        private void addMatchList(@android.support.annotation.NonNull NavRestCore navRestCore,
                                  MatchListProvider matchListProvider) {
            if (matchListProvider != null) {
                navRestCore.addMatchList2(matchListProvider.getMatchList());
            }
        }

        @Override
        public String getDescription() {
            return "NavRestInit";
        }

        @Override
        public int getID() {
            return StepMsgDef.MSG_STEP_NAV_REST;
        }
    }

    private class StepPluginManager extends Step {

        @Override
        public void doAction() {
            // Each implementation is registered under an interface class as its key: the SDK
            // wrapper singleton under SdkHandlerHolder and the ent core implementation under
            // EntCoreManager.
            PluginManager.INSTANCE.register(SdkHandlerHolder.class,
                    SdkWrapper.getInstance());
            PluginManager.INSTANCE.register(EntCoreManager.class, EntCoreManagerImpl.getInstance());
        }

        @Override
        public String getDescription() {
            return "StepPluginManagerInit";
        }

        @Override
        public int getID() {
            return StepMsgDef.MSG_STEP_PLUGINMANAGER;
        }
    }

    private class StepGlobalActivityManager extends Step {

        @Override
        public void doAction() {
            // The cast throws ClassCastException unless the stored context is the Application
            // itself.
            GlobalActivityManager.INSTANCE.init((Application) mContext);
        }

        @Override
        public String getDescription() {
            return "GlobalActivityManagerInit";
        }

        @Override
        public int getID() {
            return StepMsgDef.MSG_STEP_GLOBAL_ACTIVITY_MANAGER;
        }
    }

    private class StepSmallInitializerActivePlugin extends Step {

        @Override
        public void doAction() {
            SmallInitializer.activePlugin();
        }

        @Override
        public String getDescription() {
            return "@SmallInitializerActivePlugin";
        }

        @Override
        public int getID() {
            return StepMsgDef.MSG_STEP_SMALL_INIT_ACTIVEPLUGIN;
        }
    }

    private class StepDbManagerInit extends Step {

        @Override
        public void doAction() {
            // Uses the app class's static context field rather than mContext.
            CoreInstanceFactory.init(GarvaToApp.gContext);
        }

        @Override
        public String getDescription() {
            return "DbManagerInit";
        }

        @Override
        public int getID() {
            return StepMsgDef.MSG_STEP_DBMANAGER_INIT;
        }
    }

    private class StepCoremanagerDelayInit extends Step {

        @Override
        public void doAction() {
            // Device utils are initialized before network utils, both with the application
            // context.
            CoreManager.initDeviceUtils(mContext);
            CoreManager.initNetworkUtils(mContext);
        }

        @Override
        public String getDescription() {
            return "CoreManagerDelayInit";
        }

        @Override
        public int getID() {
            return StepMsgDef.MSG_STEP_COREMANAGER_POST_INIT;
        }
    }

    private class StepForebackgroundCoreInit extends Step {

        @Override
        public void doAction() {
            ((GarvaToApp) mContext).
                    registerActivityLifecycleCallbacks(CoreManager.get(IForeBackgroundCore.class).getActivityLifecycleCallbacks());
        }

        @Override
        public String getDescription() {
            return "ForebackgroundCoreInit";
        }

        @Override
        public int getID() {
            return StepMsgDef.MSG_STEP_FORE_BACKGROUND_CORE_INIT;
        }
    }
    private class StepStatisticServiceInit extends Step {

        @Override
        public void doAction() {
            // Registers the page-load and login statistic classes on the shared registry. Several
            // classes can be passed in one register call.
            ComponentRegistry registry = ComponentRegistry.getInstance();
            registry.register(LoginStatistic.class);
            registry.register(MainPageFirstLoadStatistic.class);
            registry.register(MomentDetailLoadStatistic.class, MomentListLoadStatistic.class, MomentNextPageLoadStatistic.class);
            registry.register(NearbyPageLoadStatistic.class, ProfileCenterPageLoadStatistic.class);
            registry.register(CommunityPageLoadStatistic.class);
            // Both timed reporters use the same interval from Schedules.instance.millisOf(5L).
            // Each is paired with its own report URL and handler.
            registry.registerTimed(Schedules.instance.millisOf(5L), UrlConfig.phoneClientReportUrl, StatisticHandlerFactory.create());
            registry.registerTimed(Schedules.instance.millisOf(5L), UrlConfig.dataCollectUrl, Services.getInstance().get(UrlStatistic.class));
            // The provider calls LoginUtil on every request instead of caching, so the registry
            // sees the user id current at that moment, including after a login change.
            registry.setUserIdProvider(new UserIdProvider() {
                @Override
                public long getUserId() {
                    return LoginUtil.getCurrentUserId();
                }
            });
        }

        @Override
        public String getDescription() {
            return "StatisticServiceInit";
        }

        @Override
        public int getID() {
            return StepMsgDef.MSG_STEP_STATISTIC_SERVICE;
        }
    }

    private class StepLeakcanaryStart extends Step {

        @Override
        public void doAction() {
            // Only debuggable builds touch the flag. With the default false, the else branch
            // writes false again and the leak check is not started. Initialization happens only
            // when the stored "leakcanaryCheck" is already true, and that value is then written
            // back unchanged.
            if (AppConfig.getInstance().isDebuggable()) {
                if (PreferenceManager2.getDefault().getBoolean("leakcanaryCheck",false)) {
                    GarvaToApp.initLeakCanary();
                    PreferenceManager2.getDefault().putBoolean("leakcanaryCheck",true);
                } else {
                    PreferenceManager2.getDefault().putBoolean("leakcanaryCheck",false);
                }
            }
        }

        @Override
        public String getDescription() {
            return "LeakcanaryStart";
        }

        @Override
        public int getID() {
            return StepMsgDef.MSG_STEP_LEAKCANARY;
        }
    }

    private class StepAdposmonitorCoreQuery extends Step {

        @Override
        public void doAction() {
            AdposMonitorCore.getInstance().query();
        }

        @Override
        public String getDescription() {
            return "AdposMonitorCoreQuery";
        }

        @Override
        public int getID() {
            return StepMsgDef.MSG_STEP_ADPOSMONITORCORE_QUERY;
        }
    }

    private class StepInitCrashSdk extends Step {

        @Override
        public void doAction() {
            // The crash SDK is initialized before the ANR listener from PerformanceMonitor is
            // attached to it.
            CrashSdk.getInstance().init(mContext);
            CrashSdk.getInstance().setAnrListener(PerformanceMonitor.getAnrListener());
        }

        @Override
        public String getDescription() {
            return "StepInitCrashSdkInit";
        }

        @Override
        public int getID() {
            return StepMsgDef.MSG_STEP_INIT_CRASH_SDK;
        }
    }

    private class StepRequestLiveNavData extends Step {

        /**
         * Starts true so the step repeats on every run() until LiveNavCore is registered. After
         * that the step becomes one-shot like the others.
         */
        private boolean mNeedRedo = true;

        @Override
        public void doAction() {
            requestLivingNavData();
        }

        private void requestLivingNavData() {
            if (CoreManager2.hasCore(LiveNavCore.class)) {
                final LiveNavCore liveCore = CoreManager2.getCore(LiveNavCore.class);
                // The loads run inside the posted task, not on the startup thread. mNeedRedo is
                // cleared as soon as the task is posted, not when the loads finish.
                YYTaskExecutor.post3(new Runnable() {
                    @Override
                    public void run() {
                        // Skips everything when the core is null or its nav data is already
                        // loaded, so the five loads are not issued a second time.
                        if (liveCore == null || liveCore.isNavDataLoaded()) {
                            return;
                        }
                        liveCore.loadNavData();
                        liveCore.loadBannerData();
                        liveCore.loadRecommend();
                        liveCore.loadTabData();
                        liveCore.loadFloatData();
                    }
                });
                mNeedRedo = false;
            }
        }

        @Override
        public String getDescription() {
            return "StepRequestLiveNavData";
        }

        @Override
        public int getID() {
            return StepMsgDef.MSG_STEP_REQUEST_LIVE_NAV_DATA;
        }

        @Override
        protected boolean needRedo() {
            return mNeedRedo;
        }
    }

    private class StepRequestBaseData extends Step {

        @Override
        public void doAction() {
            // Host config comes first: the cached local file is applied, then a fresh copy is
            // requested. Official info, HTTP DNS config, slip channel refresh, log switch and
            // share config follow.
            readHttpHostConfig();
            requestOfficialInfo();
            requestDanmuInfo();
            requestGrayReleaseSwitch();
            requestHttpDnsInfo();
            // The slip channel refresh runs only when the core is both registered and non-null
            // from CoreManager3.
            if (CoreManager2.hasCore(ISlipChannelCore.class) && CoreManager3.get(ISlipChannelCore.class) != null) {
                CoreManager3.get(ISlipChannelCore.class).refresh();
            }
            CoreManager.get(LogUploadCore.class).requestLogSwitchFlag();
            CoreManager.get(ShareConfigService.class).refreshConfig();
        }

        private void requestOfficialInfo() {
            // Requests official info only when the core is registered and the lookup is non-null.
            if (CoreManager2.hasCore(OfficialInfo.class) && CoreManager2.getCore(OfficialInfo.class) != null) {
                CoreManager2.getCore(OfficialInfo.class).requestInfo();
            }
        }

        private void requestDanmuInfo() {
        }

        /**
         * 请求灰度开关
         */
        private void requestGrayReleaseSwitch() {

        }

        /**
         * Does nothing when no HttpHostConfigCore is available.
         */
        private void reqHttpHostConfigData() {
            HttpHostConfigCore httpHostConfigCore = CoreManager2.getCore(HttpHostConfigCore.class);
            if (httpHostConfigCore != null) {
                httpHostConfigCore.reqHttpHostConfig();
            }
        }

        /**
         * Reads "https.json" from the config directory and parses it only when the directory and
         * file exist and the text is non-null and non-empty. For example, an empty file skips
         * parsing. The remote host config request is made in every case.
         */
        private void readHttpHostConfig() {
            if (AppConfig.getInstance().getConfigDir().exists()) {
                File configFile = new File(AppConfig.getInstance().getConfigDir().getAbsolutePath() + "/https.json");
                if (configFile.exists()) {
                    String content = FileUtils3.readText(configFile.getAbsolutePath());
                    if (content != null && !content.isEmpty()) {
                        HostConfigParser.parseConfig(content);
                    }
                }
            }
            reqHttpHostConfigData();
        }

        private void requestHttpDnsInfo() {
            // The HTTP DNS config request is skipped when the core lookup returns null.
            IHttpDnsConfigCore httpDnsCore = CoreManager2.getCore(IHttpDnsConfigCore.class);
            if (httpDnsCore != null) {
                httpDnsCore.reqHttpDnsConfig();
            }
        }

        @Override
        public String getDescription() {
            return "RequestBaseData";
        }

        @Override
        public int getID() {
            return StepMsgDef.MSG_STEP_REQUEST_BASE_DATA;
        }
    }

    private class StepNewAnrDetector extends Step {

        @Override
        public void doAction() {
            // Starts the ANR detector near the end of the second batch, after the listener
            // callbacks and the leak check.
            NewAnrDetector.getInstance().start();
        }

        @Override
        public String getDescription() {
            return "NewAnrDetectorInit";
        }

        @Override
        public int getID() {
            return StepMsgDef.MSG_STEP_NEWANR_DETECTOR;
        }
    }

    /**
     * Only a weak reference is kept. Set it before start for async mode, because onFinished fires
     * at the end of run and a listener set later misses it.
     */
    public void setListner(IStartupListner l) {
        this.mSplashToMainListner = new WeakReference<>(l);
    }

    /**
     * Receives onFinished once the steps it waits for have run, after the first batch in async
     * mode or partway into the second batch in sync mode. startLazyRun follows during the second
     * batch.
     */
    public interface IStartupListner {
        void onFinished();

        void startLazyRun();
    }
}
