/*
 * Sets up push delivery for the app through one shared instance. init stores the vendor keys,
 * tracks whether the app is in the foreground through activity lifecycle callbacks, and registers
 * the PushAgent channel. A background thread then does the app's own token login and registers at
 * most one vendor SDK, picked by checking the device. In the ChannelService process init only
 * registers PushAgent and returns without setting mInit. In the ":pushservice" process
 * asyncinitAllPush also stops after PushAgent. Account binding and tag calls pass straight to the
 * HTTP helper singletons and return their error codes.
 */
package com.yy.pushsvc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import anet.channel.util.AppLifecycle;

import com.huawei.android.pushagent.api.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.taobao.accs.ChannelService;
import com.umeng.message.PushAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.yy.pushsvc.GTPush.GTKeepAliveActivity;
import com.yy.pushsvc.GTPush.GeTuiService;
import com.yy.pushsvc.GTPush.PushGTIntentService;
import com.yy.pushsvc.receiver.YYPushKitErrorCodes;
import com.yy.pushsvc.receiver.YYPushToken;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.report.TokenRegisterState;
import com.yy.pushsvc.report.YYDelTagHttp;
import com.yy.pushsvc.report.YYPushDeviceInfoHttp;
import com.yy.pushsvc.report.YYPushReportStatisticsHttp;
import com.yy.pushsvc.report.YYSetTagHttp;
import com.yy.pushsvc.report.YYTokenBindHttp;
import com.yy.pushsvc.report.YYTokenLoginHttp;
import com.yy.pushsvc.report.YYTokenUnBindHttp;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.thirdparty.PushOppoRegisterCallBack;
import com.yy.pushsvc.thirdparty.PushUmengNotificationHandler;
import com.yy.pushsvc.thirdparty.PushUmengPushReceiver;
import com.yy.pushsvc.thirdparty.PushUmengRegisterCallBack;
import com.yy.pushsvc.util.AppInfo;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.PushFileHelper;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.SystemUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

public class YYPush {
    private static String TAG = YYPush.class.getSimpleName();

    /*
     * 记录已经初始化过
     */
    private static volatile boolean mInit = false;

    /**
     * Built on the first getInstace call and returned by every later call.
     */
    private static YYPush mIntance = null;

    /**
     * Read from AppPushInfo only on the main-process init path. canUseOppo needs both Oppo values
     * non-null, and canUseMeizu needs both Meizu values non-null.
     */
    private static String mOppoAppkey;
    private static String mOppoAppSecret;
    private static String mMeizuAppId;
    private static String mMeizuAppKey;

    private Context mAppContext = null;
    /**
     * Set by registerUmengPush and used for Meizu registration. The Meizu branch relies on
     * asyncinitAllPush having called registerUmengPush first.
     */
    private Context mContext = null;
    /**
     * Becomes false when init runs inside the ChannelService process.
     */
    private boolean mIsMainProcess = true;
    public volatile boolean isBinded = false;
    /**
     * Empty by default, so canUseXiaoMi fails until init stores real values.
     */
    private String mXiaomiId = "";
    private String mXiaomiKey = "";

    /**
     * Switched by the lifecycle callbacks registered in onAppCreate and read through
     * getIsForground.
     */
    private boolean isForground = false;
    /**
     * Stops onAppCreate from registering a second set of lifecycle callbacks.
     */
    private volatile boolean isAppCreate = false;

    /**
     * Set by registerGeTuiPush when an app id exists, and read right after that call on the same
     * thread.
     */
    private boolean isRegisterGetuiPush = false;

    /**
     * The first call also starts one named thread running the PushLog runnable. Later calls return
     * the existing instance and start no further threads.
     */
    public static YYPush getInstace() {
        if (mIntance == null) {
            mIntance = new YYPush();

            Thread logThread = new Thread(PushLog.inst());
            logThread.setName("YY_PushSdk_MainLog");
            logThread.start();
        }

        return mIntance;
    }

    /**
     * Compares this process's pid with the pid that AppPackageUtil reports for the process hosting
     * ChannelService.
     */
    private static boolean isChannelServiceProcess(Context context) {
        int pid = android.os.Process.myPid();
        int servicePid = AppPackageUtil.getServicePID(context, ChannelService.class.getName());

        return pid == servicePid ? true : false;
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline, which is this process's name. Any exception
     * gives false, including the one raised by trim when readLine returns null.
     */
    private static boolean isGtServiceProcess(Context context) {
        try {
            File mFile = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mReader = new BufferedReader(new FileReader(mFile));
            String mString = mReader.readLine();
            // cmdline ends in NUL bytes, and trim removes them because they sort below space.
            // Without trim, equals would never match.
            mString = mString.trim();
            mReader.close();


            // For example, the package "com.a.b" gives the name "com.a.b:pushservice".
            String pushProce = context.getPackageName() + ":pushservice";
            if (mString.equals(pushProce)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return false;
    }

    public void init(Context context, IYYPushTokenCallback cb, String xiaomiId, String xiaomiKey, String appVersion) {
        // Once a main-process init has finished, every later call only logs and returns.
        if (mInit) {
            PushLog.inst().log("YYPush.init already mInit=" + mInit);
            return;
        }

        // In the channel process only PushAgent is registered. The return comes before mInit is
        // set, so the callback, the keys and foreground tracking are never set up in that process.
        if (isChannelServiceProcess(context)) {
            Log.e(TAG, "init: channel process register umengsdk.");
            mIsMainProcess = false;
            registerUmengPush(context);

            return;
        }

        mXiaomiId = xiaomiId;
        mXiaomiKey = xiaomiKey;
        // A null key read here later turns off Oppo or Meizu registration.
        mOppoAppkey = AppPushInfo.getOpushAppkey(context);
        mOppoAppSecret = AppPushInfo.getOpushAppSecret(context);
        mMeizuAppId = AppPushInfo.getMeizuPushAppId(context);
        mMeizuAppKey = AppPushInfo.getMeizuPushAppKey(context);

        AppPushInfo.setXiaomiId(xiaomiId);
        AppPushInfo.setXiaomiKey(xiaomiKey);
        AppPushInfo.getYYPushVersion(context);
        AppPushInfo.setAppVersion(appVersion);
        PushLog.inst().setTag("YYPush-App");
        PushFileHelper.instance().init(context);
        PushLog.inst().init(context);
        // Registers the caller's callback with YYPushToken so token results can reach it.
        YYPushToken.getInstance().register(cb);
        AppInfo.instance().setContext(context);

        // Lifecycle callbacks are registered only when the passed context is an Application.
        // isAppCreate still becomes true otherwise.
        onAppCreate(context);

        mIsMainProcess = true;
        mAppContext = context.getApplicationContext();

        // Set before the async registration starts. An exception in any earlier step leaves it
        // false, so init can be retried.
        mInit = true;

        PushLog.inst().log("YYPush.init.");

        asyncinitAllPush(context);
    }

    /**
     * Hands the directory to PushLog and also saves it to the log config file through
     * setLogPathToFile.
     */
    public void setLogDir (String logFilePath) {

        PushLog.inst().setupLogDir(logFilePath);
        setLogPathToFile(logFilePath);
    }

    private void asyncinitAllPush(final Context context) {
        PushLog.inst().log("YYPush.asyncinitAllPush use ThirdPartyPush, manufacturer=" + Build.MANUFACTURER);

        // The ":pushservice" process gets only PushAgent registration, with no token login or
        // vendor SDK.
        if (isGtServiceProcess(context)) {
            registerUmengPush(context);
            return;
        }

        registerUmengPush(context);

        // The background thread initialises the stores, reports device info and then logs in for
        // the app's own token. After that it registers the first vendor that qualifies, in the
        // order Xiaomi, Huawei, Oppo, Meizu, and otherwise GeTui. Each branch passes the set of
        // expected channels to TokenRegisterState.doStateCheck before registering.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // registerUmengPush's thread also calls TokenStore.init, and both threads can run
                // at the same time.
                TokenStore.getInstance().init(context);
                PushReporter.getInstance().init(context);
                AppPushInfo.setTestEnv();

                YYPushDeviceInfoHttp.getInstance().doReportThiradpartyTokenTask(context);
                PushReporter.getInstance().newReportSucEvtToHiido(TokenStore.getInstance().getBindAccount(), "RegisterUmeng", TokenStore.getInstance().getTokenID());
                registerYYPush(context);

                Set<String> thirdPartys = new HashSet<>();
                // Example: a MIUI device with Xiaomi id, key and switch all set registers only
                // Xiaomi and never reaches the Huawei check.
                if (canUseXiaoMi() ) {
                    thirdPartys.add("Xiaomi");
                    thirdPartys.add("Umeng");

                    TokenRegisterState.getInstance().doStateCheck(thirdPartys);

                    PushLog.inst().log("YYPush.asyncinitAllPush, register xiaomi push sdk");

                    MiPushClient.registerPush(context, mXiaomiId, mXiaomiKey);
                    PushReporter.getInstance().newReportSucEvtToHiido(TokenStore.getInstance().getBindAccount(), "RegisterXiaomi", TokenStore.getInstance().getTokenID());
                } else if (canUseHuaWei()) {
                    thirdPartys.add("HUAWEI");
                    thirdPartys.add("Umeng");

                    TokenRegisterState.getInstance().doStateCheck(thirdPartys);

                    PushLog.inst().log("YYPush.asyncinitAllPush, register huawei push sdk");

                    PushManager.requestToken(context);
                    PushReporter.getInstance().newReportSucEvtToHiido(TokenStore.getInstance().getBindAccount(), "RegisterHuawei", TokenStore.getInstance().getTokenID());
                } else if (canUseOppo(context)) {
                    thirdPartys.add("OPPO");
                    thirdPartys.add("Umeng");

                    TokenRegisterState.getInstance().doStateCheck(thirdPartys);

                    PushLog.inst().log("YYPush.asyncinitAllPush, register oppo push sdk");

                    // An exception thrown by Oppo registration is only logged, and the success
                    // event below is still reported.
                    try {
                        com.coloros.mcssdk.PushManager.getInstance().register(context, mOppoAppkey, mOppoAppSecret, new PushOppoRegisterCallBack());
                    } catch (Exception e) {
                        PushLog.inst().log("YYPush.asyncinitAllPush, exception:" + e);
                    }

                    PushReporter.getInstance().newReportSucEvtToHiido(TokenStore.getInstance().getBindAccount(), "RegisterOppo", TokenStore.getInstance().getTokenID());
                } else if (canUseMeizu(context)) {
                    thirdPartys.add("Meizu");
                    thirdPartys.add("Umeng");

                    TokenRegisterState.getInstance().doStateCheck(thirdPartys);

                    PushLog.inst().log("YYPush.asyncinitAllPush, register meizu push sdk");

                    // Uses mContext, which registerUmengPush set a few lines earlier to the same
                    // context object.
                    com.meizu.cloud.pushsdk.PushManager.enableCacheRequest(mContext, false);
                    com.meizu.cloud.pushsdk.PushManager.register(mContext, mMeizuAppId, mMeizuAppKey);

                    PushReporter.getInstance().newReportSucEvtToHiido(TokenStore.getInstance().getBindAccount(), "RegisterMeizu", TokenStore.getInstance().getTokenID());
                } else {
                    // Fallback path: "GeTui" is added to the checked set only when
                    // registerGeTuiPush found an app id.
                    thirdPartys.add("Umeng");

                    registerGeTuiPush(context);

                    if (isRegisterGetuiPush) {
                        thirdPartys.add("GeTui");
                    }

                    TokenRegisterState.getInstance().doStateCheck(thirdPartys);
                }

                // Report statistics still pending in the database
                JSONArray tokenFailArr = TokenStore.getInstance().getUnReportedStasticsFromDb(context);
                // Null means the database holds nothing pending. Otherwise the whole array is sent
                // in a single call.
                if (tokenFailArr != null) {
                    PushLog.inst().log(TAG + ".asyncinitAllPush , db has reportStastics begin to call doReportStatisticsByHttp");
                    YYPushReportStatisticsHttp.getInstance().doReportStatisticsByHttp(context, tokenFailArr);
                } else {
                    PushLog.inst().log(TAG + ".asyncinitAllPush , db has no reportStastics");
                }
            }
        }).start();
    }

    private void registerYYPush(Context context) {
        YYTokenLoginHttp.getinstance().registerYYPush(context);
    }

    /**
     * Registers GeTui only when AppPushInfo returns a non-null app id. The flag is set before the
     * SDK calls, so it stays true even if they throw.
     */
    private void registerGeTuiPush(Context context) {
        try {
            String gtAppId = AppPushInfo.getGetuiAppId(context);
            if (gtAppId != null) {
                PushLog.inst().log("YYPush.registerGeTuiPush: register getui push sdk");

                isRegisterGetuiPush = true;
                try {
                    // Looks up registerPushActivity by reflection and makes it accessible before
                    // invoking it. The Throwable catch means a failure here still lets initialize
                    // and intent-service registration run.
                    Method mMethod = com.igexin.sdk.PushManager.class
                            .getDeclaredMethod("registerPushActivity",
                                    Context.class, Class.class);
                    mMethod.setAccessible(true);
                    mMethod.invoke(com.igexin.sdk.PushManager.getInstance(),
                            context.getApplicationContext(), GTKeepAliveActivity.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                com.igexin.sdk.PushManager.getInstance().initialize(context, GeTuiService.class);
                com.igexin.sdk.PushManager.getInstance().registerPushIntentService(context,
                        PushGTIntentService.class);

            } else {
                PushLog.inst().log("YYPush.registerGeTuiPush: dont register getui push sdk");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Configures the PushAgent handlers on the calling thread. Registration itself happens on a
     * new thread, so this method returns before any token arrives.
     */
    private void registerUmengPush(final Context context) {
        mContext = context;
        Log.e(TAG, "registerUmengPush: register umeng sdk.");
        PushLog.inst().log("YYPush::registerUmengPush, begin to register umeng push!");
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setDisplayNotificationNumber(0);
        mPushAgent.setDebugMode(false);
        mPushAgent.setMessageHandler(new PushUmengPushReceiver());
        mPushAgent.setNotificationClickHandler(new PushUmengNotificationHandler());

        // Calls AppLifecycle.onForeground and initialises TokenStore before PushAgent.register, in
        // that order.
        new Thread(new Runnable() {

            @Override
            public void run() {

                AppLifecycle.onForeground();
                TokenStore.getInstance().init(context);
                PushAgent.getInstance(context).register(new PushUmengRegisterCallBack());

                // PushReporter is initialised here only outside the channel and ":pushservice"
                // processes.
                if (!isChannelServiceProcess(context) && !isGtServiceProcess(context)) {
                    PushReporter.getInstance().init(context);
                }
            }
        }).start();
    }

    /**
     * Returns the code from YYTokenBindHttp unchanged. The binding request is handled entirely
     * there.
     */
    public YYPushKitErrorCodes bindAccount (String hiiId) {
        return YYTokenBindHttp.getinstance().bindAccount(hiiId);
    }

    public YYPushKitErrorCodes unBindAccount (String hiiId) {
        return YYTokenUnBindHttp.getinstance().unBindAccount(hiiId);
    }

    /**
     * isAppend is passed through to YYSetTagHttp, which decides whether tags are added or
     * replaced.
     */
    public YYPushKitErrorCodes setTag (JSONArray tagList, boolean isAppend) {
        return YYSetTagHttp.getInstance().setTag(tagList, isAppend);
    }

    public YYPushKitErrorCodes delTag (JSONArray tagList) {
        return YYDelTagHttp.getInstance().delTag(tagList);
    }

    public void setTestEnvIp(String testIp) {

        PushLog.inst().log(TAG + ".setTestEnvIp testIp:" + testIp);

        AppPushInfo.setTestEnvIp(testIp);
    }

    /**
     * All four conditions must hold: a MIUI system, a non-empty id, a non-empty key, and the
     * AppPushInfo Xiaomi switch turned on.
     */
    private boolean canUseXiaoMi() {
        return (SystemUtil.isMiUi()
                && !TextUtils.isEmpty(mXiaomiId)
                && !TextUtils.isEmpty(mXiaomiKey)
                && AppPushInfo.getUseXiaomi());
    }

    private boolean canUseHuaWei() {
        return (SystemUtil.isHuaWei()
                && AppPushInfo.getUseHuawei());
    }

    /**
     * Build.BRAND must equal "OPPO" exactly, with case mattering. The MCS receive permission must
     * be granted, and both keys and the Oppo switch must be present.
     */
    private boolean canUseOppo(Context context) {
        return (com.coloros.mcssdk.PushManager.isSupportPush(context) && Build.BRAND.equals("OPPO")
                && context.checkCallingOrSelfPermission("com.coloros.mcs.permission.RECIEVE_MCS_MESSAGE") == PackageManager.PERMISSION_GRANTED
                && mOppoAppkey != null && mOppoAppSecret != null
                && AppPushInfo.getUseOppo());
    }

    /**
     * Unlike the other vendor checks, this reads no AppPushInfo switch, only the device check and
     * the two keys.
     */
    private boolean canUseMeizu(Context context) {

        return (MzSystemUtils.isMeizu(context)
                && mMeizuAppId != null && mMeizuAppKey != null);
    }

    /**
     * Overwrites the config file with the path. A null path becomes "", so the file is emptied.
     * AppInfo is updated only after the write succeeds, and failures are only logged.
     */
    private void setLogPathToFile(String logPath) {
        try {
            String configFile = PushFileHelper.instance().getPushLogConfigFilePath();
            File file = new File(configFile);
            if (logPath == null) {
                logPath = "";
            }

            FileWriter writer = new FileWriter(file);
            writer.write(logPath);
            writer.close();
            AppInfo.instance().setLogPath(logPath);
        } catch (Exception e) {
            Log.e("PushLog", "" + e.getMessage());
        }
    }

    public boolean getIsForground() {

        return isForground;
    }

    /**
     * Registers the callbacks at most once, and only for an Application context. Foreground state
     * is counted from activity start and stop events.
     */
    public void onAppCreate(Context poApp) {

        if (!isAppCreate && poApp instanceof Application) {
            Application application = (Application)poApp;

            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

                // Number of started activities minus stopped ones.
                private int appCount = 0;

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    appCount++;

                    if (!isForground) {
                        isForground = true;
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Example: A starts (1), B starts (2), A stops (1), and the app stays in the
                    // foreground. When B stops (0), isForground becomes false.
                    appCount--;

                    boolean isForgroundValue = isForgroundAppValue();

                    if (!isForgroundValue) {
                        isForground = false;
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }

                private boolean isForgroundAppValue() {
                    if (appCount > 0) {
                        return true;
                    }

                    return false;
                }
            });
        }

        isAppCreate = true;
    }

    /**
     * Passed to init, which registers it with YYPushToken. Success carries the token and failure
     * carries an error code.
     */
    public interface IYYPushTokenCallback {
        /**
         * @param token the current push token
         */
        void onSuccess(String token);

        void onFailed(YYPushKitErrorCodes yPushKitErrorCodes);
    }
}
