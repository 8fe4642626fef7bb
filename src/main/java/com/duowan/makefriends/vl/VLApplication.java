/*
 * Application object that holds the app-wide singleton, basic package and screen data, and a list
 * of the live activities. onCreate publishes the singleton only when the app flag is set. init()
 * must run after that to fill the storage directory, package name, version and screen metrics, and
 * several getters throw until it has run. Activities report their create, resume and destroy
 * events here, which keeps the list and the current activity up to date. The finish, pop-to-root
 * and exit operations work on that same list. When the flag is false, most methods return early or
 * give empty values.
 */
package com.duowan.makefriends.vl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.duowan.makefriends.common.sharedpref.SharedPreferencesWrapper;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.prelogin.SplashActivity;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VLApplication extends GarvaToApp 
implements IVLApplication
, VLMessageManager.VLMessageHandler
{

	/**
	 * Assigned only in onCreate and only when the app flag is true, so instance() and
	 * getApplication() throw until then.
	 */
	protected static VLApplication sInstance;
	
	public final static VLApplication instance() {
		return concreteInstance();
	}
	
	public final static Application getApplication() {
		return concreteInstance();
	}
	
	/**
	 * Throws instead of returning null, so a call made before onCreate fails at the call site.
	 */
	private static VLApplication concreteInstance() {
		if (sInstance == null) {
			throw new RuntimeException("null application instance");
		}
		return sInstance;
	}
	
	private static String TAG = "MakeFriendsVLApplication";
	/**
	 * The flag is true from the constructor. While it is false, init returns early, many accessors
	 * return "", 0 or null, and the lifecycle callbacks skip their super calls.
	 */
	public boolean getAppFlag() {
		return mAppFlag;
	}

	public void setAppFlag(boolean appFlag) {
		this.mAppFlag = appFlag;
	}

	/**
	 * Both values are taken when the object is built. printRunTime reports time since each and
	 * then moves mLastTime forward.
	 */
	protected long mStartTime = SystemClock.uptimeMillis();
    protected long mLastTime = SystemClock.uptimeMillis();

	protected String mAppBundleName;
	protected String mAppName;
	protected int mAppVersionCode;
	protected String mAppVersionName;
	protected String mExternalAppHomeDir;
	/**
	 * Activities in creation order, so the last element is the most recently created one that is
	 * still alive.
	 */
	protected List<VLActivity> mActivities;
	protected VLActivity mCurrentActivity;
	private VLModelManager mVLModelManager;
	protected VLHttpClient mHttpClient;
	protected VLMessageManager mMessageManager;
	protected boolean mAppFlag;
	protected Handler mHandler;
	protected int mScreenWidth;
	protected int mScreenHeight;
	protected float mScreenDensity;
	private boolean mbInit;
	protected boolean hasActivity;
 	
	public VLApplication() {
	    mAppFlag = true;
		mActivities = new ArrayList<VLActivity>();
		mVLModelManager = new VLModelManager();
		mHttpClient = new VLHttpClient();
		mMessageManager = new VLMessageManager();
		mHandler = new SafeDispatchHandler();
		mbInit = false;
		hasActivity = false;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		if(getAppFlag()) {
		    CoreContext.setApplication(VLApplication.this);
		    sInstance = VLApplication.this;
		}
	}

	@Override
	public boolean isInit() {
		return mbInit;
	}
	
	@Override
	public Activity getActivityForDialog() {
		// Goes through instance(), so this throws if the singleton was never published. It returns
		// null unless the current activity is resumed.
		VLActivity activity = instance().getCurrentActivity();
		if (activity != null) {
			if (activity.getActivityState() == VLActivity.ActivityState.ActivityResumed) {
				return activity;
			}
		}
        return null;
	}
	
	protected void setInitFlags() {
		mbInit = true;
	}
	
	@Override
	public void init() {
	    if(!getAppFlag() || isInit()) {
	        return;
	    }
	    
		// The flag is set before any work. If a later step throws, isInit() is already true and a
		// repeated init() returns early without retrying.
		setInitFlags();

		// 准备好外部存储目录
		File externalAppHome = null;
		try {
			// May throw or return null, and in both cases the internal files directory is used
			// instead. The stored home is the parent of whichever directory was chosen.
			externalAppHome = getExternalFilesDir(null);
        } catch (Throwable e) {
            LogFacade.error(TAG,"catch GetExternalFilesDir error:"+e.toString());
        }
		if (externalAppHome == null) {
			externalAppHome = getFilesDir();
		}
		if (externalAppHome != null) {
			File externalHome = externalAppHome.getParentFile();
			if (externalHome != null) {
				mExternalAppHomeDir = externalHome.getAbsolutePath();
			} else {
				throw new RuntimeException();
			}
		} else {
			throw new RuntimeException();
		}
		
		// get app basic info		
		mAppBundleName = getPackageName();
		// Example: "com.duowan.makefriends" gives "makefriends", and a package name with no dot is
		// used whole.
		if (mAppBundleName.lastIndexOf('.') < 0) {
			mAppName = mAppBundleName;
		} else {
			mAppName = mAppBundleName.substring(mAppBundleName.lastIndexOf('.') +1);
		}
		
		// The version code is kept as read. appVersionCode() later treats 0 as not loaded and
		// throws.
		PackageInfo info = VLUtils.getSelfPackageInfo(VLApplication.this,0);
		mAppVersionCode = info.versionCode;
		mAppVersionName = info.versionName;
		
		// debug info
		VLDebug.logI("============= App %s,%s Log:%s =============", appBundleName(), appVersionName(), VLDebug.toDesc());
		VLDebug.logI("VLApplication.onCreate");
		
		// screen metrics
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics display = new DisplayMetrics();
		// Metrics are read once, here. onConfigurationChanged only logs, so these fields keep
		// their init-time values after rotation.
		wm.getDefaultDisplay().getMetrics(display);
		mScreenWidth = display.widthPixels;
		mScreenHeight = display.heightPixels;
		mScreenDensity = display.density;
		
		SharedPreferencesWrapper.DEBUG = false;
	}
	
	@Override
	protected String getCurrentProcName() {
		// Returns an empty string in place of a process name.
		return "";
	}

	@Override
	protected String getSplashActivityClassName() {
		return SplashActivity.class.getName();
	}

	@Override
	protected boolean isMainProcess() {
		// Main-process status follows the app flag alone.
		return getAppFlag();
	}

	public final String appBundleName() {
	    if(!getAppFlag()) {
	        return "";
	    }
	    
		// Throws when init() has not run yet, because only init() assigns the name.
		if (mAppBundleName == null) {
			throw new RuntimeException();
		}
		return mAppBundleName;
	}

	@Override
	public final String werewolfStatName()
	{
		return "xunhuan";
	}

	@Override
	public final String appName() {
	    if(!getAppFlag()) {
	        return "";
	    }
	    
		if (mAppName == null) {
			throw new RuntimeException();
		}
		return mAppName;
	}
	
	public final int appVersionCode() {
	    if(!getAppFlag()) {
	        return 0;
	    }
	    
		// Zero is taken to mean init() has not filled the version code, so this throws.
		if (mAppVersionCode == 0) {
			throw new RuntimeException();
		}
		return mAppVersionCode;
	}
	
	@Override
	public final String appVersionName() {
	    if(!getAppFlag()) {
	        return "";
	    }
	    
		if (mAppVersionName == null) {
			throw new RuntimeException();
		}
		return mAppVersionName;
	}
	
	public String getExternalAppHomeDir() {
	    if(!getAppFlag()) {
	        return "";
	    }
	    
		if (mExternalAppHomeDir == null) {
			throw new RuntimeException();
		}
		return mExternalAppHomeDir;
	}
	
	@Override
	public boolean dumpDatabase() {
	    boolean bRet = false;
	    if(!getAppFlag()) {
	        return bRet;
	    }
	    
		try {
			// The target directory is named "dump_" plus the current time in milliseconds, so each
			// call writes to a new folder.
			File dirRoot = new File(getExternalAppHomeDir() + "/dump_" + System.currentTimeMillis());
			// Gives up and returns false if that path is an existing file or the directory cannot
			// be created.
			if (dirRoot.isFile() || (!dirRoot.exists() && !dirRoot.mkdirs())) {
				return bRet;
			}

			// The name is used only to find the database directory through its parent, so no file
			// by that name has to exist.
			File f = getDatabasePath("dummy.db");
			if (f == null) {
				return bRet;
			}
			File path = f.getParentFile();
			if (path == null) {
				return bRet;
			}

			// If listFiles returns null, iterating it throws a NullPointerException. The catch
			// below turns that into a false result.
			File[] files = path.listFiles();
			for (File file : files) {
				if (file.isDirectory()) {
					continue;
				}

				File copy = new File(dirRoot.getAbsoluteFile() + "/" + file.getName());
				// createNewFile returns false when the copy already exists. The dump then stops
				// with false, and copies made so far stay on disk.
				if (!copy.createNewFile()) {
					return bRet;
				}
				VLUtils.copyFileByChannel(file, copy);
			}

			bRet = true;
		} catch (Exception e) {
			e.printStackTrace();
			return bRet;
		}

		return bRet;
	}
	
	@Override
	public VLMessageManager getMessageManager() {
	    if(!getAppFlag()) {
	        return null;
	    }
	    
		return mMessageManager;
	}

	@Override
	public void onMessage(int msgType, Object param) {
	}

	public static void showToast(String msg) {
		VLApplication app = sInstance;
	    if(app == null || !app.getAppFlag()) {
	        return;
	    }
	    
		// The toast is shown through the current activity. If there is none, the message is
		// dropped.
		if (app.mCurrentActivity != null) {
			app.mCurrentActivity.showToast(msg);
		}
	}

	@Override
	public VLHttpClient getHttpClient() {
	    if(!getAppFlag()) {
	        return null;
	    }
	    
		return mHttpClient;
	}
	
	@Override
	public VLActivity getCurrentActivity() {
	    if(!getAppFlag()) {
	        return null;
	    }
	    
		return mCurrentActivity;
	}

	@Override
	public VLModelManager getModelManager() {
	    if(!getAppFlag()) {
	        return null;
	    }
	    
		return mVLModelManager;
	}
	
	@Override
	public <T extends VLModel> T getModel(Class<T> clazz) {
	    if(!getAppFlag()) {
	        return null;
	    }
	    
		// Uses the static VLModelManager.getModel, not the mVLModelManager instance.
		return VLModelManager.getModel(clazz);
	}
	
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
	    if(!getAppFlag()) {
	        return;
	    }
	    
		// With the flag false, the framework's super call is skipped as well as the log.
		super.onConfigurationChanged(newConfig);
		VLDebug.logI("VLApplication.onConfigurationChanged");
	}

	@Override
	@SuppressLint("NewApi")
	public void onTrimMemory(int level) {
	    if(!getAppFlag()) {
	        return;
	    }
	    
		super.onTrimMemory(level);
		VLDebug.logI("VLApplication.onTrimMemory level=%d", level);
	}

	@Override
	public void onTerminate() {
	    if(!getAppFlag()) {
	        return;
	    }
	    
		super.onTerminate();
		VLDebug.logI("VLApplication.onTerminate");
	}

	@Override
	public void finishAllActivities() {
	    if(!getAppFlag()) {
	        return;
	    }
	    
		// Finishes every tracked activity and then empties the list. The onActivityDestroy calls
		// that follow find nothing left to remove.
		for (int i = 0; i < mActivities.size(); i++) {
			mActivities.get(i).finish();
		}
		
		// 清理动作
		mActivities.clear();
	}

	@Override
	public void finishAllActivities(Class target) {
	    if(!getAppFlag()) {
	        return;
	    }
	    
		// Removal goes through the iterator so the list can change while it is being walked. The
		// class must match exactly, so subclasses of target are finished too.
		for (Iterator<VLActivity> iter = mActivities.iterator(); iter.hasNext();) {
			VLActivity activity = iter.next();
			if (activity.getClass() != target) {
				activity.finish();
				iter.remove();
			}
		}
	}
	
	@Override
	public void dumpActivities() {
	    if(!getAppFlag()) {
	        return;
	    }
	    
		LogFacade.info("DumpActivities", "start to dump activities, size: %d", mActivities.size());
		for (int i = 0; i < mActivities.size(); ++i) {
			LogFacade.info("DumpActivities", "%d. %s", i, mActivities.get(i).getClass().getName());
		}
	}

	@Override
	public void popToRootActivity() {
	    if(!getAppFlag()) {
	        return;
	    }
	    
		// Walks from the top down and keeps index 0. For example, with three activities it
		// finishes and removes indexes 2 and 1.
		for (int i = mActivities.size() - 1; i >= 1; --i) {
			mActivities.get(i).finish();
			mActivities.remove(i);
		}
	}
	
	@Override
	public VLActivity getActivityInstance(Class clazz){
		// Returns the oldest matching activity, because the list is in creation order.
		if(mActivities != null){
			for(Iterator<VLActivity> iter = mActivities.iterator(); iter.hasNext();){
				VLActivity activity = iter.next();
				if(activity.getClass() == clazz){
					return activity;
				}
			}
		}
		return null;
	}

	public boolean isTopActivity(Activity activity) {
		// The activity is top when its index is at least size - 1. An activity not in the list
		// gives -1, which counts as top only when the list is empty.
		return getAppFlag() && (mActivities.indexOf(activity) >= (mActivities.size() - 1));
	}
	
	@Override
	public boolean hasActivityInStack(Class clazz) {
		boolean bRet = false;
		
		// Unlike most methods here, this check ignores the app flag.
		for (Activity tmp : mActivities) {
			if (tmp.getClass() == clazz) {
				bRet = true;
				break;
			}
		}
		
		return bRet;
	}

	@Override
	public void exit() {
	    if(!getAppFlag()) {
	        return;
	    }
	    
		// 注意，清空Activity行为请放在此处
		finishAllActivities();

		// 关闭
		new SafeDispatchHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}, 500);
	}
	
	@Override
	public void onActivityResume(VLActivity activity) {
		// A resume always makes that activity current.
		mCurrentActivity = activity;
	}

	@Override
	public void onActivityCreate(VLActivity activity) {
		mActivities.add(activity);
		hasActivity = true;
		// A newly created activity becomes current only if no activity is current yet. After that,
		// resumes decide which one is current.
		if (mCurrentActivity == null) {
			mCurrentActivity = activity;
		}
	}

	@Override
	public void onActivityDestroy(VLActivity activity) {
		mActivities.remove(activity);
		if (mCurrentActivity == activity) {
			if (mActivities.size() > 0) {
				// When the current activity is destroyed, the most recently created activity still
				// alive takes its place.
				mCurrentActivity = mActivities.get(mActivities.size() - 1);
			} else {
				mCurrentActivity = null;
			}
		}
	}

	@Override
	public String getDeviceId_2() {
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		String deviceId = null;
		try {
			// Without the needed permission this throws SecurityException, which is logged and
			// leads to the "" result.
			deviceId = tm.getDeviceId();
		} catch (SecurityException e) {
			LogFacade.info(TAG, "device id not available");
		}
		// A null or unavailable device id is returned as "".
		return deviceId != null ? deviceId : "";
	}
	
	@Override
	public Handler getMainHandler() {
		return mHandler;
	}
	
	@Override
	public int screenWidth() {
		return mScreenWidth;
	}

	@Override
	public int screenHeight() {
		return mScreenHeight;
	}

	@Override
	public float screenDensity() {
	    return mScreenDensity;
	}

	@Override
	public SharedPreferences getSharedPreferences( String name, int mode)
	{
		// Every named preference file except that single name is wrapped, but only once sInstance
		// is set. Before onCreate publishes the instance, the plain preferences are returned.
		if (name != null && !"com.duowan.makefriends_preferences".equals(name)
				&& sInstance != null) {
			return new SharedPreferencesWrapper( super.getSharedPreferences(name, mode), name, mode);
		}
		return super.getSharedPreferences( name, mode);
	}

	public boolean isBackground() {
	    if(!getAppFlag()) {
	        return false;
	    }
	    
	    ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
	    // Matches the process whose name equals the package name. If no such process is listed,
	    // this returns false.
	    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
	        if (appProcess.processName.equals(getPackageName())) {
	            // importance 130 and above counts as background
	            return appProcess.importance >= 130;
	        }
	    }
	    return false;
	}

	public void printRunTime(String tag){
		// Logs the time since startup and since the previous call, then resets the base for the
		// next call.
		Log.d("RunTime" + tag, "  AppRunTime: " + (SystemClock.uptimeMillis() - mStartTime) + " LastTime: " + (SystemClock.uptimeMillis() - mLastTime));
		mLastTime = SystemClock.uptimeMillis();
	}
}
