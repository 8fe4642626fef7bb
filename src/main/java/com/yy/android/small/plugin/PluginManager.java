/*
 * Keeps the app's plugin state in one enum singleton: a registry of service objects keyed by
 * class, the plugins known from configuration, the records of loaded plugins, and a map from
 * intent actions to plugins. Setup and the update callbacks fill the plugin list from the config
 * and build the action map. A load runs on a LoadThread, either inline or on a new thread, and
 * launches each plugin in three stages. The LoadHandler then marks setup finished, runs queued UI
 * work and calls the listener. The fields mLoading, mThread and mHandler act together as a guard
 * that lets only one load run at a time; activation and action dispatch are refused until the
 * status is Finished.
 */
package com.yy.android.small.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.Toast;

import com.yy.android.small.Small;
import com.yy.android.small.launcher.PluginLauncher;
import com.yy.android.small.pluginbase.IPluginManager;
import com.yy.android.small.util.OrderedMap;
import com.yy.android.small.util.ReflectAccelerator;
import com.yy.android.small.util.StatisticsUtils;
import com.yy.small.pluginmanager.PluginService;
import com.yy.small.pluginmanager.UpdateCallback;
import com.yy.small.pluginmanager.PluginInfo;
import com.yy.small.pluginmanager.PluginConfig;
import com.yy.small.pluginmanager.ServerPluginInfo;
import com.yy.small.pluginmanager.logging.PluginLog;
import com.yy.small.statistics.StatisticsReporter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public enum PluginManager implements IPluginManager {
	
	INSTANCE;
	
	/**
	 * Becomes Starting when a boot load begins and Finished when any load completes; only Finished
	 * allows activation and action dispatch.
	 */
	public enum SetUpStatus {
		SetUpStatusUnstart,
		SetUpStatusStarting,
		SetUpStatusFinished
	}
	
	private final static String TAG = "PluginManager";
	
 	/**
 	 * Keys are the requested interface classes; every access synchronizes on the map itself, so
 	 * callers on any thread see one consistent registry.
 	 */
 	private final Map<Class, Object> mDependenciesMap = new HashMap<Class, Object>();  // for IoC
 	
 	private List<PluginLauncher> mPluginLaunchers = null;
 	private LoadThread mThread;
 	private LoadHandler mHandler;
 	private String mVersion = "1.0.0";
 	/**
 	 * mPluginList holds every plugin named by the config, keyed by id; mPluginRecords holds only
 	 * plugins that a load has already launched.
 	 */
 	private OrderedMap<String, Plugin> mPluginList = new OrderedMap<String, Plugin>();
 	private OrderedMap<String, PluginRecord> mPluginRecords = new OrderedMap<String, PluginRecord>();
 	/**
 	 * Maps an action name to its plugins, keyed by plugin id; it stays null until parseAction
 	 * first runs.
 	 */
 	private Map<String, Map<String, Plugin>> mPluginActions;
 	private SetUpStatus mStatus = SetUpStatus.SetUpStatusUnstart;
 	/**
 	 * While this is set, a second loadPlugins call returns at once and its listener is never
 	 * called.
 	 */
 	private boolean mLoading;
 	
 	/**
 	 * Static and shared by setup and LoadThread.run; once it is true, neither path sets up the
 	 * built-in plugins again in this process.
 	 */
 	private static boolean sHasSetUp = false;
 	
 	@Override
 	public <T> T query(Class<T> clazz) {
 		// query returns the object registered under exactly this class, or null; the unchecked
 		// cast is sound because register only stores objects assignable to their key.
 		if (clazz == null) {
 			throw new NullPointerException("clazz is null");
 		}
 		Object obj = null;
 		synchronized (mDependenciesMap) {
 			obj = mDependenciesMap.get(clazz);
 		}

 		@SuppressWarnings("unchecked")
		T t = (T)obj;
 		return t;
 	}
 	
 	@Override
 	public <T> void register(Class<T> clazz, T obj) {
 		if (clazz == null) {
 			throw new NullPointerException("clazz is null");
 		}
 		if (obj == null) {
 			throw new NullPointerException("obj is null");
 		}

 		// This check is what makes the cast in query safe to rely on.
 		if (!clazz.isAssignableFrom(obj.getClass()))
		    throw new IllegalArgumentException(String.format("obj (Type: %s) is not an instance of %s", obj.getClass(), clazz));
 		
 		synchronized (mDependenciesMap) {
 			mDependenciesMap.put(clazz, obj);
 		}
 	}
 	
 	@Override
 	public <T> void unregister(Class<T> clazz) {
 		if (clazz == null) {
 			throw new NullPointerException("clazz is null");
 		}
 		
 		synchronized (mDependenciesMap) {
 			mDependenciesMap.remove(clazz);
 		}
 	}
 	
	/**
	 * When setup is unfinished, a failure is reported. Otherwise only records that are not yet
	 * enabled are touched, and activation is tried only for launched ones. Already enabled records
	 * get no report at all.
	 */
	public void activeSinglePlugin(PluginRecord r) {
		if (mStatus != SetUpStatus.SetUpStatusFinished) {
			PluginLog.error(TAG, "activePlugin but setup not finished");
			
			// A failure stored under this package-specific key takes precedence, so its reason
			// pair is reported instead of the generic one.
			String strReportKey = "LOAD_PLUGIN_FAILURE" + r.packageName();
			if (StatisticsReporter.hasRecord(strReportKey)) {
				Pair<String,String> pair = StatisticsReporter.getRecord(strReportKey);
				StatisticsUtils.report("LOAD_PLUGIN_FAILURE", r, pair.first, pair.second);
			} else {
				StatisticsUtils.report("LOAD_PLUGIN_FAILURE", r, "setup_not_finish", "");
			}
			return;
		}
		
		if (!r.isEnable()) {
			if (r.launchStatus() == PluginRecord.PluginStatus.PluginStatusLaunched) {
				r.activePlugin(INSTANCE);
			}
			
			// The status is read after the activation attempt, so it shows whether activePlugin
			// enabled the record.
			String strStatus = r.isEnable() ? "success" : "failed";
			PluginLog.info(TAG, "plugin active [id:%s] %s [package:%s] [version:%s]",
					r.id(), strStatus, r.packageName(), r.version());
			
			String strReportKey = "LOAD_PLUGIN_FAILURE" + r.packageName();
			// A stored failure is reported even when the activation just succeeded.
			if (StatisticsReporter.hasRecord(strReportKey)) {
				Pair<String,String> pair = StatisticsReporter.getRecord(strReportKey);
				StatisticsUtils.report("LOAD_PLUGIN_FAILURE", r, pair.first, pair.second);
			} else {
				StatisticsUtils.report("LOAD_PLUGIN_SUCCESS", r);
			}
		}	
	}
	
	public void activePlugin(Collection<PluginRecord> recordList) {
		// The setup check is repeated here so that every record in the batch gets its own failure
		// report, not only the first.
		if (mStatus != SetUpStatus.SetUpStatusFinished) {
			PluginLog.error(TAG, "activePlugin but setup not finished");
			
			for (PluginRecord r : recordList) {
				String strReportKey = "LOAD_PLUGIN_FAILURE" + r.packageName();
				if (StatisticsReporter.hasRecord(strReportKey)) {
					Pair<String,String> pair = StatisticsReporter.getRecord(strReportKey);
					StatisticsUtils.report("LOAD_PLUGIN_FAILURE", r, pair.first, pair.second);
				} else {
					StatisticsUtils.report("LOAD_PLUGIN_FAILURE", r, "setup_not_finish", "");
				}
			}
			return;
		}
		
		for (PluginRecord r : recordList) {
			this.activeSinglePlugin(r);
		}
	}
	
	public void activePlugin() {
		this.activePlugin(mPluginRecords.getList());
	}

	@Override
	public void startAction(Intent intent, Activity activity) {
		this.startAction(intent, activity, null);
	}

	@Override
	public void startAction(Intent intent, Activity activity, ViewGroup rootView) {
		PluginLog.info("Plugin", "startAction [action:%s]", intent.getAction());
		StatisticsUtils.startAction(intent.getAction(), mPluginList.getList());
		
		if (mStatus != SetUpStatus.SetUpStatusFinished) {
			PluginLog.error(TAG, "startAction but setup not finished");
			StatisticsUtils.startActionFailure(intent.getAction(), mPluginList.getList(), "setup_not_finish");
			return;
		}

 		// Plugins that must be loaded before they can serve this action.
 		List<Plugin> loadPluginList = new ArrayList<Plugin>();
 		if (intent == null || intent.getAction() == null || intent.getAction().isEmpty()) {
 			PluginLog.error("Plugin", "startAction but action is null");
 			StatisticsUtils.startActionFailure(intent.getAction(), mPluginList.getList(), "action_null");
 			return;
 		}
 		
		Map<String, Plugin> actionPlugins = mPluginActions.get(intent.getAction());
		if (actionPlugins == null || actionPlugins.isEmpty()) {
			PluginLog.warn(TAG, "startAction [%s] but no plugin match!!!", intent.getAction());
 			StatisticsUtils.startActionFailure(intent.getAction(), mPluginList.getList(), "plugin_no_match");
			return;
		}
		
		// An optional extra limits dispatch to one plugin: with extra "p1" and plugins p1 and p2
		// bound to the action, only p1 is considered.
		String strFilterID = intent.getStringExtra("action_plugin_filter");
		boolean bFilter = strFilterID != null && !strFilterID.isEmpty();
		if (bFilter) {
			PluginLog.info(TAG, "start specified plugin action [id:%s]", strFilterID);
		}
		
		for (Plugin p : actionPlugins.values()) {
			if (bFilter && !strFilterID.equals(p.id())) {
				continue;
			}
			
			PluginRecord r = this.mPluginRecords.get(p.id());
			// No record means the plugin was never loaded; it is queued for a load only if its
			// launch mode is nonzero, and no action is attached to a record for it here.
			if (r == null) {
				if (p.mLaunchMode != 0) {
					loadPluginList.add(p);
				}
				continue;
			}
			
			// A launched plugin runs the intent at once, provided it is enabled.
			if (r.launchStatus() == PluginRecord.PluginStatus.PluginStatusLaunched) {
				if (r.isEnable()) {
					boolean success = r.execPlugin(intent, activity, rootView);
					if (!success) {
			 			StatisticsUtils.startActionFailure(intent.getAction(), mPluginList.getList(), "plugin_exec_failed");
					} else {
						StatisticsUtils.startActionSuccess(intent.getAction(), mPluginList.getList());
					}
				} else {
		 			StatisticsUtils.startActionFailure(intent.getAction(), mPluginList.getList(), "plugin_disable");
				}
			} else if (r.launchStatus() == PluginRecord.PluginStatus.PluginStatusUnlaunch && p.mLaunchMode != 0) {
				r.pushAction(intent, activity, rootView, new PluginAction.ActionCallback() {
					
					@Override
					public void onActionFinish(boolean bSuccess) {
						if (!bSuccess) {
				 			StatisticsUtils.startActionFailure(intent.getAction(), mPluginList.getList(), "pending_plugin_exec_failed");
						} else {
							StatisticsUtils.startActionSuccess(intent.getAction(), mPluginList.getList());
						}
					}
				});
				loadPluginList.add(p);
			}
		}

		// After the load, every loaded record is activated, not only these. If another load is
		// still running, loadPlugins returns early and this activation never happens.
		if (!loadPluginList.isEmpty()) {
			this.loadPlugins(loadPluginList, new Small.OnCompleteListener() {
				@Override
				public void onComplete() {
					INSTANCE.activePlugin(INSTANCE.mPluginRecords.getList());
				}
			}, false);
		}
	}
	
	/**
	 * Static queue of UI work that was posted before a load could deliver it; it is drained in
	 * order by LoadHandler.onLoadComplete.
	 */
	private static List<Runnable> mUIActions;
	
	public void postUI(Runnable r){
		// There are three routes. With no load pending and setup finished, the work goes straight
		// to the main thread. With no handler, or a handler whose listener is null, it is queued
		// until a load completes. Otherwise it runs on the load handler's looper.
		if (mHandler == null && mStatus == SetUpStatus.SetUpStatusFinished) {
			runOnUiThread(r);
		} else if (mHandler == null || mHandler.mListener == null) {
			if (mUIActions == null) {
				mUIActions = new ArrayList<Runnable>();
			}
			mUIActions.add(r);
		} else {
			final Message msg = Message.obtain(mHandler, r);
			msg.sendToTarget();
		}
	}
	
	/**
	 * Launchers are kept in registration order; the same list is used for preSetUp, setUp, launch
	 * and postSetUp.
	 */
	public void registerLauncher(PluginLauncher launcher) {
		if (mPluginLaunchers == null) {
			mPluginLaunchers = new ArrayList<PluginLauncher>();
		}
		mPluginLaunchers.add(launcher);
	}

	private Context mApplicationContext;
	private boolean mIsDebugPackage;
	private String mBaseSdkBuildVersion;

	/**
	 * The context and debug settings stored here are read later by loadPluginsInner and
	 * checkPluginCompatibility.
	 */
	public void initLaunchers(Application context, boolean isDebugPackage, String baseSdkBuildVersion) {
		mApplicationContext = context;
		mIsDebugPackage = isDebugPackage;
		mBaseSdkBuildVersion = baseSdkBuildVersion;

		if (mPluginLaunchers != null) {
			for (PluginLauncher l : mPluginLaunchers) {
				l.preSetUp(context);
			}
		}
	}
	
	/**
	 * Returns false only when setting up the built-in plugins fails on a new host install. In that
	 * case the config is not loaded and sHasSetUp stays false, so LoadThread.run tries again.
	 */
	public boolean setup(Context context) {
		PluginLog.info(TAG, "setup");
		
		boolean bTmpSetUp = false;
		
		if (mPluginLaunchers != null) {
			for (PluginLauncher l : mPluginLaunchers) {
				l.setUp(context);
			}
		}
		
		// process new install
		if (Small.isNewHostApp() && !sHasSetUp) {
			PluginLog.info(TAG, "new app install");

			if (!PluginService.setupBuiltInPlugins()) {
				return bTmpSetUp;
			}

			Small.setLaunchedHostVersionCode();

			sHasSetUp = true;
		}
		
		loadConfig();
		parseAction();
		
		bTmpSetUp = true;
		return bTmpSetUp;
	}
	
	/**
	 * Merges config entries into mPluginList: ids already present keep their existing Plugin
	 * object, so a later config cannot change them, while the version is overwritten on every
	 * call. A null config leaves everything unchanged.
	 */
	private void loadConfig() {
		PluginLog.info(TAG, "loadConfig");
		
		PluginConfig cfg = PluginService.getPluginConfig();
		if (cfg == null) {
			PluginLog.error(TAG, "loadConfig failed");
			return;
		}
		
		INSTANCE.mVersion = cfg.getVersion();
		List<ServerPluginInfo> infoList = cfg.getPlugins();
		for (PluginInfo info : infoList) {
			if (mPluginList.contains(info.pluginId)) {
				continue;
			}
			Plugin p = new Plugin(info.pluginId, info.loadMode, info.launchMode, info.version, info.packageName);
			mPluginList.add(info.pluginId, p);
		}
		
	}
	
	/**
	 * Each plugin's action string is split on commas and trimmed, so " a, b" binds the plugin to
	 * "a" and "b". The map is never cleared, so bindings from earlier parses remain, and a plugin
	 * id already bound to an action is not replaced.
	 */
	private void parseAction() {
		PluginLog.info(TAG, "parseAction");
		
		if (mPluginActions == null) {
			mPluginActions = new HashMap<String, Map<String, Plugin>>();
		}
	
		for (Plugin p : mPluginList.getList()) {
			String str = p.getAction();
			
			PluginLog.debug(TAG, "parsing action [%s]", str);
			
			if (str == null) {
				continue;
			}
			
			String[] actions = str.split(",");
			for(String a : actions) {
				a = a.trim();

				Map<String, Plugin> actionPlugins = mPluginActions.get(a);
				if (actionPlugins == null) {
					actionPlugins = new HashMap<String, Plugin>();
					mPluginActions.put(a, actionPlugins);
				}
				if (actionPlugins.containsKey(p.id())) {
					continue;
				}
				actionPlugins.put(p.id(), p);
			}
		}		
	}
	
	/**
	 * Unlike setup, this only runs the launchers' setUp and touches neither config nor action map.
	 */
	public void setupLaunchers(Context context) {
		if (mPluginLaunchers != null) {
			for(PluginLauncher l : mPluginLaunchers) {
				l.setUp(context);
			}
		}		
	}
	
	/**
	 * This is the boot load. Passing a null list makes LoadThread reload the config and pick the
	 * boot plugin list itself.
	 */
	public void loadPlugins(Small.OnCompleteListener listener, boolean bSyncLoad) {
		mStatus = SetUpStatus.SetUpStatusStarting;
		ReflectAccelerator.lazyInit(Small.getContext());
		
		this.loadPlugins(null, listener, bSyncLoad);
	}
	
	/**
	 * Every early return reports a result to the listener. Only a plugin that passes all checks is
	 * loaded and then activated, and its result arrives from the load callback.
	 */
	public void preparePlugin(String pluginId, String targetVersion, final Small.OnPrepareListener listener) {
		PluginLog.info(TAG, "preparePlugin [id:%s]", pluginId);
		
		final Plugin plugin = mPluginList.get(pluginId);
		if (plugin == null) {
			PluginLog.info(TAG, "no plugin match to prepare. [id:%s]", pluginId);
			
			if (listener != null) {
				listener.onPrepare(Small.PrepareResType.PrepareResPluginNotExist);
			}
			return;
		}
		
		PluginRecord r = mPluginRecords.get(pluginId);
		if (r != null && r.isEnable()) {
			PluginLog.info(TAG, "plugin already prepared. [id:%s]", pluginId);
			
			if (listener != null) {
				listener.onPrepare(Small.PrepareResType.PrepareResPluginSuccess);
			}
			return;
		}
		
		if (PluginService.isInUpdate(pluginId)) {
			PluginLog.info(TAG, "plugin is inupdate. [id:%s]", pluginId);
			if (listener != null) {
				listener.onPrepare(Small.PrepareResType.PrepareResPluginIsInUpdate);
			}
			return;
		}
		
		// Plugins with launch mode 0 are loaded only by the boot load, so they cannot be prepared
		// here.
		if (plugin.mLaunchMode == 0) {
			PluginLog.info(TAG, "plugin prepared when launch. [id:%s]", pluginId);
			if (listener != null) {
				listener.onPrepare(Small.PrepareResType.PrepareResPluginNotExist);
			}
			return;
		}
		
		PluginConfig cfg = PluginService.getPluginConfig();
		if (cfg == null) {
			PluginLog.info(TAG, "plugin not exist. [id:%s]", pluginId);
			if (listener != null) {
				listener.onPrepare(Small.PrepareResType.PrepareResPluginNotExist);
			}
			return;
		}
		
		PluginInfo pi = cfg.findPluginById(plugin.id());
		if (pi == null) {
			PluginLog.info(TAG, "plugin not exist . [id:%s]", pluginId);
			if (listener != null) {
				listener.onPrepare(Small.PrepareResType.PrepareResPluginNotExist);
			}
			return ;
		}
					
		PluginLog.info(TAG, "start load plugin [id:%s]", pluginId);
		// If another load is running, loadPlugins returns early, and this callback and the
		// listener are never invoked.
		this.loadSinglePlugin(plugin, new Small.OnCompleteListener() {
			@Override
			public void onComplete() {
				// start active plugin
				PluginLog.info(TAG, "start active plugin [id:%s]", plugin.id());
				// The record exists only if loadPluginsInner added it; activation decides between
				// success and failure.
				PluginRecord r = mPluginRecords.get(plugin.id());
				if (r != null) {
					INSTANCE.activeSinglePlugin(r);
					if (listener != null) {
						listener.onPrepare(r.isEnable() ? Small.PrepareResType.PrepareResPluginSuccess : Small.PrepareResType.PrepareResPluginFailed);
					}
				} else {
					if (listener != null) {
						listener.onPrepare(Small.PrepareResType.PrepareResPluginNotExist);
					}
				}
			}
		}, false);
		return ;
	}
	
	public void checkUpdate() {
		// After a successful update the config is merged and the action map rebuilt; plugins
		// already in the list keep their old objects.
		PluginService.startUpdate(new UpdateCallback() {
			
			@Override
			public void onFinish(boolean success) {
				if (success) {
					loadConfig();
					parseAction();
				}
			}
		});
	}
	
	public void getServerConfig(int shareSoVersionCode, final Small.OnConfigureListener listener) {
		// Same reload as checkUpdate, but the listener is told the result whether or not it
		// succeeded.
		PluginService.getServerConfig(shareSoVersionCode, new UpdateCallback() {
			@Override
			public void onFinish(boolean success) {
				if (success) {
					loadConfig();
					parseAction();
				}
				
				if (listener != null) {
					listener.onConfigure(success);
				}
			}
		});
	}

	public String configVersion() {
		return mVersion;
	}
	
	public List<Plugin> pluginList() {
		// Returns a copy, so callers cannot change the internal plugin list through it.
		ArrayList<Plugin> list = new ArrayList<Plugin>(mPluginList.getList());
		return list;
	}
	
	public List<Plugin> getRunningPluginList() {
		List<Plugin> list = new ArrayList<Plugin>();
		// Maps each loaded record back to its Plugin; an entry is null if that id is missing from
		// mPluginList.
		for (PluginRecord r : mPluginRecords.getList()) {
			list.add(mPluginList.get(r.id()));
		}
		return list;
	}
	
	public Plugin findById(String pluginId) {
		return mPluginList.get(pluginId);
	}
	
	public boolean isPluginLoaded(String pluginId) {
		if (mPluginRecords != null && mPluginRecords.contains(pluginId)) {
			PluginRecord record = mPluginRecords.get(pluginId);
			if (record != null) {
				// Loaded here means launched and enabled; a record that exists but failed
				// activation counts as not loaded.
				return record.launchStatus() == PluginRecord.PluginStatus.PluginStatusLaunched && record.isEnable();
			}
		}
		return false;
	}
	
	public Plugin findByName(String packageName) {
		// Linear scan that returns the first plugin with a matching package name.
		for (Plugin p : mPluginList.getList()) {
			if (p != null && p.packageName().equals(packageName)) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Retrieve plugins to be loaded at launch time.
	 * These plugins have launch mode 0 or {@link Plugin#mIsHotFix } == true
	 */
	protected List<Plugin> getBootLoadPluginList() {
		// Collects the plugins loaded at boot: those with launch mode 0 or marked as hot fix.
		List<Plugin> list = new ArrayList<Plugin>();
		for (Plugin p : mPluginList.getList()) {
			if (p.matchLaunchMode(0) || p.mIsHotFix) {
				list.add(p);
			}
		}
		return list;
	}

	protected void loadSinglePlugin(final Plugin p, final Small.OnCompleteListener listener, boolean bSyncLoad) {
		// A null plugin completes at once, so callers still get their callback.
		if (p == null) {
 			if (listener != null) {
 				listener.onComplete();
			}
			return;
		}
		
 		ArrayList<Plugin> shouldLoadPlugins = new ArrayList<Plugin>(1);
 		shouldLoadPlugins.add(p);
 		this.loadPlugins(shouldLoadPlugins, listener, bSyncLoad);
	}
	
	protected void loadPlugins(List<Plugin> plugins, final Small.OnCompleteListener listener, boolean bSyncLoad) {

		if (mLoading) {
			PluginLog.warn(TAG, "plugin is loading");
			return;
		}
		
		mLoading = true;
		
		Application context = Small.getContext();

		// mThread is cleared only when a load completes, so a non-null value means the previous
		// load has not finished signalling.
		if (mThread != null) {
			PluginLog.error("PluginConfig", "loadPlugins failed!!!");
			mLoading = false;
 			return;
 		}
 		
 		// The handler must exist before doStart: a synchronous run calls mHandler.onLoadComplete
 		// directly, and an asynchronous run posts MSG_COMPLETE to it. Android binds it to the
 		// looper of the calling thread.
 		mThread = new LoadThread(context, plugins, bSyncLoad);
 		mHandler = new LoadHandler(listener);
 		mThread.doStart();
	}
	
	public void checkPluginCompatibility(String baseSdk) {
		// The key "baseSdk" carries the host's version; every loaded record then adds its own
		// build version under its package name.
		HashMap<String, String> pluginVersionMap = new HashMap<String, String>();
		pluginVersionMap.put("baseSdk", baseSdk);
		for (PluginRecord record : mPluginRecords.getList()) {
			if (record.packageName() != null && record.buildVersion() != null) {
				pluginVersionMap.put(record.packageName(), record.buildVersion());
			}
		}
		String ret = " 插件： \n";
		String msg = "";
		// nocompatible stays true only while every dependency of every record matches.
		boolean nocompatible = true;
		for (PluginRecord record : mPluginRecords.getList()) {
			String curmsg = " 插件： " + record.packageName() + " 可能运行不了，因为它：" + "\n";
			if (record.dependedInfo() == null) {
				continue;
			}

			boolean curnocompatible = true;
			for (Map.Entry<String, String> entry : record.dependedInfo().entrySet()) {
				String buildVersion = entry.getValue();
				String cur = pluginVersionMap.get(entry.getKey());
				// A dependency absent from the map gives null here and counts as a mismatch. For
				// example, dependedInfo {"baseSdk":"12"} with baseSdk "13" lists that record.
				if (!buildVersion.equals(cur)) {
					curmsg += "依赖 " + entry.getKey() + " 的构建版本号为： " + buildVersion + "，现在的构建版本号为：" + cur + "\n";
					curnocompatible = false;
				}
			}
			if (!curnocompatible) {
				msg += curmsg;
				ret += record.packageName() + "\n";
				nocompatible = false;
			}
		}
		if (!nocompatible) {
			final String finalCompatibilityInfo = ret + " 可能运行不了，请确认依赖的版本是否匹配 ";
			Log.w(TAG, msg);
			// An asynchronous load runs this on LoadThread, so the toast is posted to the main
			// thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mApplicationContext, finalCompatibilityInfo, Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	private class LoadThread extends Thread {
		Context mContext;
		/**
		 * A null list makes run() load the boot plugin list.
		 */
		List<Plugin> mShoudLoadPlugins;  // null loads the boot plugin list
		boolean mSyncLoad;
		
		public LoadThread(Context context, List<Plugin> shoudLoadPlugins, boolean bSyncLoad) {
			mContext = context;
			mShoudLoadPlugins = shoudLoadPlugins;
			mSyncLoad = bSyncLoad;
		}
		
		public void doStart() {
			// A synchronous load runs on the caller's thread; otherwise a new thread is started.
			if (mSyncLoad) {
				run();
			} else {
				start();
			}
		}
		
		@Override
		public void run() {
			PluginLog.info(TAG, "LoadThread run");
			// process new install
			if (Small.isNewHostApp() && !sHasSetUp) {
				Log.e("XXXXXXXXXXX", " - ");
				boolean bSetupBuiltinPlugins = PluginService.setupBuiltInPlugins();
				if (bSetupBuiltinPlugins) {
					Small.setLaunchedHostVersionCode();
				}
				sHasSetUp = true;
			}
			
			if (mShoudLoadPlugins == null) {
		 		loadConfig();
		 		mShoudLoadPlugins = getBootLoadPluginList();
	 		}
			
	 		if (mShoudLoadPlugins != null && !mShoudLoadPlugins.isEmpty()) {
	 			loadPluginsInner(mShoudLoadPlugins);
	 		}
	 		
			// mLoading is cleared before completion is signalled, but mThread stays set until
			// completion, so a load requested in between is still rejected.
			mLoading = false;

			if (mSyncLoad) {
				// run on the same thread, so it's ok to access class's member variables
				INSTANCE.mThread = null;
				INSTANCE.mStatus = SetUpStatus.SetUpStatusFinished;
				INSTANCE.mHandler.onLoadComplete();
				INSTANCE.mHandler = null;
			} else {
				// In the asynchronous case, completion is handled on the handler's looper thread
				// rather than this worker thread.
				Message.obtain(INSTANCE.mHandler, MSG_COMPLETE).sendToTarget();
			}
		}
		
		/**
		 * There are three stages: preLaunch for every plugin, launch for each with the launchers,
		 * launchers' postSetUp once, then postLaunch for every plugin. Records enter
		 * mPluginRecords only after all stages finish.
		 */
		private void loadPluginsInner(List<Plugin> shoudLoadPlugins) {
			
			OrderedMap<String,PluginRecord> records = new OrderedMap<String, PluginRecord>();
			
			// 1st stage
			for (Plugin p : shoudLoadPlugins) {
				PluginRecord r = new PluginRecord(p);
				records.add(p.id(), r);
				
				// after set up, record loading process
				StatisticsUtils.report("LOAD_PLUGIN", r);
				
				r.preLaunch();
			}
			
			// 2nd stage
			for (PluginRecord r : records.getList()) {
				r.launch(INSTANCE.mPluginLaunchers);
			}
			
			// logic that should run after all plugins are set up
			for (PluginLauncher l : INSTANCE.mPluginLaunchers) {
				l.postSetUp();
			}
			
			// 3rd stage
			for (PluginRecord r : records.getList()) {
				r.postLaunch();
				PluginLog.info(TAG, "plugin loaded [id:%s] [package:%s] [version:%s]", r.id(), r.packageName(), r.version());
			}
			
			mPluginRecords.addAll(records);
			
			if (mIsDebugPackage) {
				checkPluginCompatibility(mBaseSdkBuildVersion);
			}
		}
	}

	private class LoadHandler extends Handler {
		private Small.OnCompleteListener mListener;
		
		public LoadHandler(Small.OnCompleteListener listener) {
			mListener = listener;
		}
		
		@Override
		 public void handleMessage(Message msg) {
			switch (msg.what) {
			// State is reset before the listener runs, so a load started from the listener is not
			// rejected; the completion work itself is posted to the main thread.
			case MSG_COMPLETE:				
				//clear mThread
				INSTANCE.mThread = null;
				
				INSTANCE.mHandler = null;
				
				INSTANCE.mStatus = SetUpStatus.SetUpStatusFinished;
 
				 runOnUiThread(new Runnable() {
					 @Override 
					 public void run() {
						 onLoadComplete();
					 }
				 }); 
				break;
			}
		}
		
		
		/**
		 * Runs the queued UI work in order, then notifies the listener. Clearing mListener means a
		 * second call does not notify it twice.
		 */
		public void onLoadComplete() {
			if (mUIActions != null) {
				Iterator<Runnable> it = mUIActions.iterator();
				while (it.hasNext()) {
					Runnable runonUI = it.next();
					runonUI.run();
				}
				
				mUIActions = null;
			}
			
			if (mListener != null) {
				mListener.onComplete();
			}
			
			mListener = null;
		}
	}
	
    private final static int MSG_COMPLETE = 1;
    private final static int LOADING_TIMEOUT_MINUTES = 5;
    
    private Handler mMainThreadHandler;
    /**
     * The main-thread handler is created lazily. post always queues the work, even when already on
     * the main thread.
     */
    private void runOnUiThread(Runnable r) {
    	if (mMainThreadHandler == null) {
    		mMainThreadHandler = new Handler(Small.getContext().getMainLooper());
    	}
    	mMainThreadHandler.post(r);
    }
}
