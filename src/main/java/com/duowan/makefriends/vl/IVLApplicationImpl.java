/*
 * Implements the application facade by holding a model manager, HTTP client and message manager
 * and forwarding most other calls to the VLActivityStack, VLAppInfo, VLExAppHomeDir and
 * VLScreenInfo singletons. init runs the one-time setup of home directory, version info and screen
 * metrics, and exit finishes every tracked activity before killing the process. An appFlag gate,
 * mirrored into three of the singletons by setAppFlag, turns init, exit and the manager getters
 * into no-ops or null results.
 */
package com.duowan.makefriends.vl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.duowan.makefriends.common.sharedpref.SharedPreferencesWrapper;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;

public class IVLApplicationImpl implements IVLApplication {
    /**
     * These three managers live as long as this object and are handed out only while appFlag is
     * true.
     */
    private VLModelManager mVLModelManager = new VLModelManager();
    private VLHttpClient mHttpClient = new VLHttpClient();
    private VLMessageManager mMessageManager = new VLMessageManager();

    /**
     * When false, init and exit do nothing and the manager and model getters return null.
     */
    private boolean appFlag = true;
    private Handler mHandler = new SafeDispatchHandler();

    /**
     * Set before initValue runs, so a second init returns early even if the first one threw
     * partway.
     */
    private boolean mbInit = false;

    /**
     * Order matters only for failure: a missing files directory throws before version or screen
     * data are read, leaving those getters unset.
     */
    private void initValue(Context context) {

        VLExAppHomeDir.getInstance().initExAppHomeDir(context);
        VLAppInfo.getInstance().initAppVersion(context);
        VLScreenInfo.getInstance().initScreenWH(context);
    }

    @Override
    public boolean isInit() {
        return mbInit;
    }

    protected void setInitFlags() {
        mbInit = true;
    }

    @Override
    public Handler getMainHandler() {
        return mHandler;
    }

    /** The application's Context members, taken from the running application. */
    @Override
    public Context getApplicationContext() {
        return VLApplication.getApplication().getApplicationContext();
    }

    @Override
    public Context getBaseContext() {
        return VLApplication.getApplication().getBaseContext();
    }

    @Override
    public android.content.res.Resources getResources() {
        return VLApplication.getApplication().getResources();
    }

    @Override
    public void init() {
        // A disabled app skips setup entirely; the singletons then keep their defaults (empty
        // strings, zero sizes).
        if (!getAppFlag()) {
            return;
        }
        if (isInit()) {
            return;
        }

        setInitFlags();
        initValue(VLApplication.getApplication());

        // Debug output of the shared-preferences wrapper is switched off on each successful first
        // init.
        SharedPreferencesWrapper.DEBUG = false;
    }

    @Override
    public void exit()
    {
        if (!getAppFlag()) {
            return;
        }
        finishAllActivities();

        // Kill the process shortly after all activities have been finished
        Handler mainHandler = new SafeDispatchHandler();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 500);
    }

    @Override
    public String werewolfStatName() {
        return "xunhuan";
    }

    @Override
    public VLMessageManager getMessageManager() {
        if (!getAppFlag()) {
            return null;
        }
        return mMessageManager;
    }

    @Override
    public VLHttpClient getHttpClient() {
        if (!getAppFlag()) {
            return null;
        }
        return mHttpClient;
    }

    @Override
    public VLModelManager getModelManager() {
        if (!getAppFlag()) {
            return null;
        }
        return mVLModelManager;
    }

    /**
     * Looks the model up through the static VLModelManager.getModel rather than through
     * mVLModelManager.
     */
    @Override
    public <T extends VLModel> T getModel(Class<T> clazz) {
        if (!getAppFlag()) {
            return null;
        }
        return VLModelManager.getModel(clazz);
    }

    public boolean getAppFlag() {
        return appFlag;
    }

    /**
     * Propagates the flag to the activity stack, app info and home dir singletons; VLScreenInfo
     * has no flag and is not touched.
     */
    public void setAppFlag(boolean appFlag) {
        this.appFlag = appFlag;
        VLActivityStack.getInstance().setAppFlag(appFlag);
        VLAppInfo.getInstance().setAppFlag(appFlag);
        VLExAppHomeDir.getInstance().setAppFlag(appFlag);
    }

    @Override
    public Activity getActivityForDialog() {
        // Yields null unless the stack's current activity is in the resumed state.
        return VLActivityStack.getInstance().getActivityForDialog();
    }

    @Override
    public VLActivity getCurrentActivity() {
        return VLActivityStack.getInstance().getCurrentActivity();
    }

    @Override
    public void onActivityResume(VLActivity activity) {
        // The lifecycle callbacks below are not gated by appFlag, so the stack keeps tracking
        // activities even when the app is disabled.
        VLActivityStack.getInstance().onActivityResume(activity);
    }

    @Override
    public void onActivityCreate(VLActivity activity) {
        VLActivityStack.getInstance().onActivityCreate(activity);
    }

    @Override
    public void onActivityDestroy(VLActivity activity) {
        VLActivityStack.getInstance().onActivityDestroy(activity);
    }

    @Override
    public void dumpActivities() {
        VLActivityStack.getInstance().dumpActivities();
    }

    @Override
    public void finishAllActivities(Class clazz) {
        VLActivityStack.getInstance().finishAllActivities(clazz);
    }

    @Override
    public void finishAllActivities() {
        VLActivityStack.getInstance().finishAllActivities();
    }

    @Override
    public boolean hasActivityInStack(Class clazz) {
        return VLActivityStack.getInstance().hasActivityInStack(clazz);
    }

    @Override
    public void popToRootActivity() {
        VLActivityStack.getInstance().popToRootActivity();
    }

    @Override
    public VLActivity getActivityInstance(Class clazz) {
        return VLActivityStack.getInstance().getActivityInstance(clazz);
    }

    @Override
    public String appName()
    {
        return VLAppInfo.getInstance().appName();
    }

    @Override
    public String appVersionName()
    {
        return VLAppInfo.getInstance().appVersionName();
    }

    @Override
    public String getDeviceId_2() {
        // Returns an empty string when the telephony service reports no device id.
        return VLAppInfo.getInstance().getDeviceId(VLApplication.getApplication());
    }

    @Override
    public boolean dumpDatabase() {
        // Copies the database files into a timestamped folder under the home directory; false on
        // any failure or when disabled.
        return VLExAppHomeDir.getInstance().dumpDatabase(VLApplication.getApplication());
    }

    @Override
    public int screenWidth() {
        // Screen values stay 0 until init has run initScreenWH.
        return VLScreenInfo.getInstance().screenWidth();
    }

    @Override
    public int screenHeight() {
        return VLScreenInfo.getInstance().screenHeight();
    }

    @Override
    public float screenDensity()
    {
        return VLScreenInfo.getInstance().screenDensity();
    }

    // 是否启动Activity
    public boolean isHasActivity() {
        return VLActivityStack.getInstance().isHasActivity();
    }

    public int getAppVersionCode() {
        // Throws a RuntimeException while the flag is on and the version code is still 0.
        return VLAppInfo.getInstance().appVersionCode();
    }

    public String getAppVersionName() {
        return VLAppInfo.getInstance().appVersionName();
    }
    
    public boolean isBackground(Context context) {
        return VLAppInfo.getInstance().isBackground(context);
    }
    
    public String getCurrentProcName(Context context) {
        return VLAppInfo.getInstance().getCurrentProcName(context);
    }

    /**
     * Re-reads package name and version and logs them again; can be called without init.
     */
    public void initAppVersion(Context context) {
        VLAppInfo.getInstance().initAppVersion(context);
    }
}
