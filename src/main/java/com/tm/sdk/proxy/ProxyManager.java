/*
 * Static SDK entry point that wires start-up, status queries, callback dispatch and background
 * jobs around SettingsManager's ConfigStore. init stores the context and settings, schedules auth
 * reporting, hooks foreground and background transitions, starts the proxy when the SDK is enabled
 * and kicks off an availability check. Most query methods first check
 * SettingsManager.isProxyStarted and return a fixed fallback when it is false. Jobs all go to one
 * lazily created TaskQueue, and each job family bounds its resubmissions at three attempts using a
 * static counter that its callers reset. Nearly all public methods synchronize on the class, and
 * status codes other than 11 and handled callbacks require init to have run first.
 */
package com.tm.sdk.proxy;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.tm.device.sim.ImsiInfoProvider;
import com.tm.sdk.config.TunnelConfig;
import com.tm.sdk.job.BaseJob.TaskQueue;
import com.tm.sdk.job.CheckWspxAvailableJob;
import com.tm.sdk.job.PrivilegeCheckJob;
import com.tm.sdk.job.RequestJob;
import com.tm.sdk.core.CarrierResolver;
import com.tm.sdk.core.ConfigStore;
import com.tm.sdk.core.NetworkInfo2;
import com.tm.sdk.core.XiaowoReporter;
import com.tm.sdk.schedule.PeriodicTask;
import com.tm.sdk.schedule.ScheduledTaskHandle;
import com.tm.sdk.utils.CryptoUtils;
import com.tm.sdk.utils.DeviceUtils;
import com.tm.sdk.utils.FileUtil;
import com.tm.sdk.utils.LifecycleMonitor;
import com.tm.sdk.utils.SdkConfig;
import com.tm.sdk.utils.SettingsManager;
import com.unicom.xiaowo.IpFlowManager;
import com.unicom.xiaowo.inner.ipflow.interfaces.ResultCallback;

import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProxyManager {
	private static String LOG_TAG = "MAA";
	private static ClientInfoListener clientInfoListener = null;
	private static PrivilegeCallback privilegeListener = null;
	private static boolean enabled = true;
	/**
	 * Single queue shared by every job this class submits; it is created on the first getScheduler
	 * call.
	 */
	private static TaskQueue scheduler;

	/**
	 * Prefers cachedImsi when it is non-empty, otherwise reads the IMSI through the stored
	 * context; returns "" when no context has been stored yet, as before init.
	 */
	public static String getImsi() {
		if (!TextUtils.isEmpty(cachedImsi)) {
			return cachedImsi;
		}
		if (SettingsManager.getContext() == null) {
			return "";
		} else {
			return DeviceUtils.getImsi(SettingsManager.getContext());
		}
	}

	/**
	 * Uses only the first entry of the configured URL list; if that entry is empty, it falls back
	 * to SdkConfig.cacheServerHost even when later entries exist.
	 */
	public static String getPrimaryHost() {
	    if (SettingsManager.getConfigStore() != null) {
	        JSONArray urls = SettingsManager.getConfigStore().getUrlList();
	        if (urls != null && urls.length() > 0) {
	            String host = urls.optString(0);
	            if (!TextUtils.isEmpty(host)) {
	                return host;
	            }
	        }
	    }
	    return SdkConfig.cacheServerHost;
	}

	public static void setPrivilegeListener(PrivilegeCallback privilegeCallback) {
		privilegeListener = privilegeCallback;
	}

	public static PrivilegeCallback getPrivilegeListener(){
		return privilegeListener;
	}

	public static void setClientInfoListener(ClientInfoListener clientInfoCallback) {
		clientInfoListener = clientInfoCallback;
	}

	public static ClientInfoListener getClientInfoListener(){
		return clientInfoListener;
	}

	public static void setEnabled(boolean isEnabled) {
		enabled = isEnabled;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static TaskQueue getScheduler() {
		if (scheduler == null)
			scheduler = new TaskQueue(0, 0);
		return scheduler;
	}

	/**
	 * event_id doubles as the retry slot in callbackRetries, so it must be 0 to 8; any other id
	 * throws inside submitTask, the exception is swallowed and no job is sent.
	 */
	protected static void reportEvent(int event_id, int orderType, int orderStatus, String serviceSPName, String simOperator) {
		submitTask(event_id, orderType, orderStatus, serviceSPName, simOperator);
	}

	/**
	 * Sets initialized first, so computeWspxStatus and handleCallback stop short-circuiting. The
	 * context is stored before scheduleXiaowoAuth because that method reads SettingsManager state.
	 * Returns -1 when the SDK is disabled, otherwise the result of initProxy. A context that is
	 * not an Application makes the cast throw; the exception is caught, no lifecycle listener is
	 * added, and initProxy still runs.
	 */
	public synchronized static int init(Context context) {
		Log.d(LOG_TAG, " Build Time : " + "20170702-193731");
		initialized = true;
		
		initContext(context);

		scheduleXiaowoAuth();
		int startResult = -1;
		if (SettingsManager.isSdkEnabled()) {
			try {
				LifecycleMonitor.getInstance((Application)context).addListener(new LifecycleMonitor.LifecycleListener() {
					@Override
					public void onAppForeground() {
						// The slot is reset before submitting so each foreground event gets a
						// fresh three attempts. The token and IMSI fill submitTask's url and body
						// parameters; background uses slot 7 and payload 3 in the same way.
						callbackRetries[6] = 0;
						submitTask(6, 2, 0, SettingsManager.getConfigStore() != null ? SettingsManager.getConfigStore().getToken() : "", ProxyManager.getImsi());
					}

					@Override
					public void onAppBackground() {
						callbackRetries[7] = 0;
						submitTask(7, 3, 0, SettingsManager.getConfigStore() != null ? SettingsManager.getConfigStore().getToken() : "", ProxyManager.getImsi());
					}
				});
			} catch (Exception ignored) {
			}
			startResult = SettingsManager.initProxy(context);
		}
		// Runs even when the SDK is disabled, so a due availability check is still scheduled.
		refreshWspxStatus();
		return startResult;
	}

	public synchronized static void startProxy() {
		ProxyFacade.startWspx();
	}

	public synchronized static void reset(){
	}

	/**
	 * Does nothing but log until the proxy has started. Enabling writes the hook config first and
	 * then sets state 1 on the handler and in settings. Disabling clears the handler state before
	 * stopping the hook. Any exception is swallowed, so a failure part-way leaves the later steps
	 * undone.
	 */
	public synchronized static void setHookEnabled(boolean enable){
		if (!SettingsManager.isProxyStarted()) {
			Log.d(LOG_TAG, "Maa proxy should started.");
		}else {
			try {
				if (enable) {
					if (SettingsManager.getContext() != null) {
						SettingsManager.enableHookConfig(SettingsManager.getContext());
					}
					ProxyFacade.getHookController().getHttpHandler().setHookState(1);
					SettingsManager.setHookState(1);
				}else{
					ProxyFacade.getHookController().getHttpHandler().setHookState(0);
					ProxyFacade.stopHook();
					SettingsManager.setHookState(0);
				}
			}catch (Exception ignored) {
			}
		}
	}

	public synchronized static String getProxyAddress(){
		return SettingsManager.isProxyStarted() ? ProxyFacade.getProxyAddress() : null;
	}

	public synchronized static String requestProxyUrl(String xiaowoUrl, Map<String, String> params){
		return SettingsManager.isProxyStarted() ? ProxyFacade.requestXiaowoUrl(xiaowoUrl, params) : null;
	}

	/**
	 * Reports ready when the proxy has not started, so computeWspxStatus can only return 4 once
	 * the proxy is running.
	 */
	public synchronized static boolean isServiceReady(){
		return SettingsManager.isProxyStarted() ? ProxyFacade.isServiceAvailable() : true;
	}

	public synchronized static void setProxyFlag(boolean useProxy) {
		if (SettingsManager.isProxyStarted()) {
			ProxyFacade.setHookEnabled(useProxy);
		}
	}

	public synchronized static String getRealtimeTrafficInfo() {
		return SettingsManager.isProxyStarted() ? ProxyFacade.getRealtimeTrafficInfo() : "";
	}

	public synchronized static long[] getTrafficStats() {
		return SettingsManager.isProxyStarted() ? ProxyFacade.getTrafficStats() : null;
	}

	/**
	 * Blanks the identity fields and zeroes both statuses in place; nothing happens when there is
	 * no ConfigStore.
	 */
	public synchronized static void clearUserInfo(){
		ConfigStore configStore = SettingsManager.getConfigStore();
		if (configStore != null) {
			configStore.setToken("");
			configStore.setSimNumber("");
			configStore.setImsi("");
			configStore.setOrderStatus(0);
			configStore.setServiceStatus(0);
		}
	}

	public synchronized static String getToken() {
		return SettingsManager.getConfigStore() != null ? SettingsManager.getConfigStore().getToken() : "";
	}

	/**
	 * Encrypts the request JSON built without imsiInfo; any failure yields "". getSignedPayloadB
	 * differs only in the key string.
	 */
	public synchronized static String getSignedPayloadA() {
		String result = "";
		try {
			result =  CryptoUtils.encrypt("YOUR_PAYLOAD_KEY_A", buildRequestJson(1));
		}catch (Exception ignore){
		}
		return result;
	}

	public synchronized static String getSignedPayloadB() {
		String result = "";
		try {
			result = CryptoUtils.encrypt("YOUR_PAYLOAD_KEY_B", buildRequestJson(1));
		}catch (Exception ignore){
		}
		return result;
	}

	/**
	 * Unlike the signed variants, this includes imsiInfo (flag 0) and is only Base64-encoded;
	 * NO_WRAP keeps the output on a single line.
	 */
	public synchronized static String getEncodedPayload(){
		ConfigStore configStore = SettingsManager.getConfigStore();
		if (configStore != null && SettingsManager.getContext() != null) {
			return Base64.encodeToString(buildRequestJson(0).getBytes(),
				Base64.NO_WRAP);
		}
		return "";
	}

	/**
	 * True only when ELF hooking is supported, a context exists, and FileUtil.checkCrashStatus for
	 * "ElfHookAll" returns false.
	 */
	public synchronized static boolean isElfHookEnabled() {
		Context context = SettingsManager.getContext();
		return SettingsManager.isElfHookSupported() && context != null && !FileUtil.checkCrashStatus(context, "ElfHookAll", false);
	}

	/**
	 * Returns the stored availability flag and, when the check is due, also schedules a new check.
	 * The returned value is read before that check is scheduled, so it reflects the previous
	 * result.
	 */
	public synchronized static boolean refreshWspxStatus() {
		boolean result = false;
		ConfigStore configStore = SettingsManager.getConfigStore();
		if (configStore != null) {
			int wspxAvailable = configStore.getInt("generalWspxAvailable", 0);
			result = wspxAvailable == 1;
			long expiredTime = configStore.getLong("generalExpired", 0L);
			long now = System.currentTimeMillis();
			// generalExpired is compared in seconds, so the default of 0 is always due. The 5000
			// ms guard throttles repeated triggers: with lastRefreshTime at 0 and now at 1,000,500
			// ms, a check is scheduled, and calls within the next 5 s schedule nothing.
			if (expiredTime <= now / 1000 && now - lastRefreshTime > 5000L) {
				retryCount = 0;
				lastRefreshTime = now;
				scheduleWspxCheck();
			}
		}
		return result;
	}

	/**
	 * Skips both the expiry test and the 5 s throttle, and restarts the three-attempt budget.
	 */
	public synchronized static void resetAndRefresh() {
		retryCount = 0;
		scheduleWspxCheck();
	}

	protected synchronized static int getSimStatus() {
		ConfigStore configStore = SettingsManager.getConfigStore();

		return configStore != null ? configStore.getInt("generalSimStatus", 0) : 0;
	}

	public synchronized static String getSimNumber(){
		ConfigStore configStore = SettingsManager.getConfigStore();
		if (configStore != null) {
			String ret = configStore.getSimNumber();
			// A stored "-" is treated as having no number.
			if (ret.equals("-")) {
				return "";
			}else {
				return ret;
			}
		}
		return "";
	}

	/**
	 * Returns -1 when there is no store or the proxy has not started. Otherwise a stored value of
	 * exactly 1 gives 1, and any other value, including a missing key, gives 0.
	 */
	public synchronized static int getServiceStatus() {
		ConfigStore configStore = SettingsManager.getConfigStore();
		if (configStore == null || !SettingsManager.isProxyStarted()) {
			return -1;
		} else {
			return configStore.getInt("generalServicStatus", 0) == 1 ? 1 : 0;
		}
	}

	protected synchronized static int getCompatibleStatus() {
		ConfigStore configStore = SettingsManager.getConfigStore();

		return configStore != null ? configStore.getInt("generalCompatibleStatus", 0) : 0;
	}

	/**
	 * Builds the device and order snapshot that the payload getters send. With includeImsiInfo 0
	 * the imsiInfo object is added. orderStatus and serviceStatus are added only when their keys
	 * exist. Any exception discards the partly built object and returns "", as does a missing
	 * context or store.
	 */
	private synchronized static String buildRequestJson(int includeImsiInfo) {
		String result = "";
		Context context = SettingsManager.getContext();
		ConfigStore configStore = SettingsManager.getConfigStore();
		if (configStore != null && context != null) {
			JSONObject requestJson = new JSONObject();
			try {
				requestJson.put("networkType",
						NetworkInfo2.getInstance(context).getNetworkTypeName());
				requestJson.put("carrier",
						CarrierResolver.resolveCarrier(ProxyManager.getImsi()));
				requestJson.put("imsi",
						ProxyManager.getImsi());
				requestJson
						.put("imei", DeviceUtils.getImei(context));
				requestJson.put("token", configStore.getToken());
				requestJson.put("packageName",
						DeviceUtils.getPackageName(context));
				requestJson.put("model", DeviceUtils.getModel());
				requestJson
						.put("systemVersion", Build.VERSION.RELEASE);
				requestJson.put("clientVersion",
						DeviceUtils.getClientVersion(context));
				requestJson.put("systemName", "android");
				requestJson
						.put("versionCode", DeviceUtils.getVersionCode(context));
				// Uses computeWspxStatus rather than getWspxStatus, so building a payload never
				// triggers an availability refresh.
				requestJson.put("wspxStatus", computeWspxStatus());
				requestJson.put("sdkVersion", "pub_" + ProxyFacade.getSdkVersion());
				if (configStore.contains("generalStatus")) {
					requestJson.put("orderStatus", configStore
							.getInt("generalStatus", 0));
				}
				if (configStore.contains("generalServicStatus")) {
					requestJson.put("serviceStatus", configStore
							.getInt("generalServicStatus", 0));
				}
				if (includeImsiInfo == 0) {
					requestJson.put("imsiInfo", ProxyManager.getImsiInfo());
				}
				requestJson.put("regionCode",
						configStore.getString("generalRegionCode", ""));
				requestJson.put("ispCode", configStore
						.getString("generalIspCode", ""));
				// The stored phone number is Base64-encoded rather than sent as plain text.
				requestJson.put("phoneNumber", Base64.encodeToString((configStore.getSimNumber()).getBytes(),
						Base64.NO_WRAP));
				result = requestJson.toString();
			} catch (Exception ignore) {
			}
		}

		return result;
	}

	/**
	 * Periodic job that calls reportAuthStatus, with its interval converted from seconds and an
	 * initial delay of zero.
	 */
	static final class AuthFreqTask extends PeriodicTask {
		private final long intervalMs;

		public AuthFreqTask(long freqSeconds) {
			// For example, a frequency of 300 seconds gives 300000 ms; scheduleXiaowoAuth compares
			// this millisecond value to decide whether to reschedule.
			this.intervalMs = freqSeconds * 1000L;
		}

		@Override
		protected final void onExecute() {
			ProxyManager.reportAuthStatus();
		}

		@Override
		protected final long getIntervalMs() {
			return intervalMs;
		}

		@Override
		protected final long getDelayMs() {
			return 0L;
		}
	}


	public synchronized static String getRealTimeTrafficUrl(){
		StringBuilder result = new StringBuilder();
		result.append(SdkConfig.getPmsServer());
		result.append("/pms/is/app/queryRealTimeTraffic");
		return result.toString();
	}

	public synchronized static void setDefaultMode() {
		SettingsManager.setProxyMode(1);
	}

	public synchronized static void reportAuthStatus() {
		ConfigStore configStore = SettingsManager.getConfigStore();
		// Only auth mode 1 reports. This status report uses type 1 with both numeric fields set to
		// zero, while reportAuthDetail uses type 2 with the stored values.
		if (configStore != null && configStore.getAuthMode() == 1) {
			XiaowoReporter.reportAuth(SettingsManager.getContext(), 1, 0, 0, configStore.getAuthPhone(), configStore.getAuthIdkey(), configStore.getAuthExtra());
		}
	}

	public synchronized static void reportAuthDetail() {
		ConfigStore configStore = SettingsManager.getConfigStore();
		if (configStore != null && configStore.getAuthMode() == 1) {
			XiaowoReporter.reportAuth(SettingsManager.getContext(), 2,configStore.getInt("generalXiaowoType", 0),configStore.getInt("generalXiaowoStatus", 0),configStore.getString("generalXiaowoPhoneNumber", ""),configStore.getString("generalXiaowoIdkey", ""), "");
		}
	}

	public synchronized static void onAuthEvent(String body) {
	}

	/**
	 * Keeps at most one auth task in authTask. Scheduling is skipped unless there is a store, auth
	 * mode is 1, service mode is 0 and generalXiaowoAuthAlways is 1.
	 */
	public synchronized static void scheduleXiaowoAuth() {
		boolean noSchedule = SettingsManager.getConfigStore() == null || SettingsManager.getConfigStore().getAuthMode() != 1 || SettingsManager.getServiceMode() != 0 || SettingsManager.getConfigStore().getInt("generalXiaowoAuthAlways", 0) != 1;

		try {
			if (authTask != null) {
				long newFreqMs = SettingsManager.getConfigStore().getLong("generalXiaowoAuthFreq", 0L) * 1000L;
				AuthFreqTask currentTask = (AuthFreqTask)authTask.getTask();
				// An existing task is cancelled when scheduling is no longer wanted or the
				// configured frequency changed. For example, a task running at 300 s with the
				// config now at 600 gives 600000 != 300000, so it is cancelled and replaced.
				// Otherwise the running task is kept and no new one is made.
				if (noSchedule || currentTask != null && newFreqMs != currentTask.getIntervalMs()) {
					authTask.cancel();
				} else {
					// the running task already uses the current frequency
					noSchedule = true;
				}
			}

			if (!noSchedule) {
				authTask = SettingsManager.scheduleTask(new AuthFreqTask(SettingsManager.getConfigStore().getLong("generalXiaowoAuthFreq", 0L)));
			}
		} catch (Throwable e) {
			TunnelConfig.logErrorWithThrowable(LOG_TAG, "startSchedualXiaowoAuth error", e);
		}
	}

	/**
	 * Stores the result code on every call. Codes 1011 and 1012 skip body parsing. Otherwise the
	 * "data" array is scanned for the "order" and "flowquery" URL entries. reportStatus runs only
	 * if parsing finishes without a JSONException.
	 */
	private static ResultCallback xiaowoResultListener = new ResultCallback() {
		@Override
		public void onResult(int code, String body) {
			SettingsManager.getConfigStore().putInt("generalXiaowoOrderStatus", code);
			try {
				if (code != 1011 && code != 1012) {
					JSONObject obj = new JSONObject(body);
					JSONArray array = obj.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = (JSONObject) array.get(i);
						if (item.getString("urlId").equals("order")) {
							String url = item.getString("url");
							if (!TextUtils.isEmpty(url)) {
								SettingsManager.getConfigStore().putString("generalXiaowoOrderUrl", url);
								// Keeps the text after the last '?'. For "p?k=v" pos is 2 and
								// "k=v" is stored. Without a '?', lastIndexOf gives -1, so pos is
								// 0 and the whole URL is stored. A trailing '?' makes pos equal
								// the length and stores "".
								int pos = url.lastIndexOf('?') + 1;
								String result = "";
								if (pos < url.length()) {
									result = url.substring(pos);
								}
								SettingsManager.getConfigStore().putString("generalXiaowoAuthResult", result);
							}
						} else if (item.getString("urlId").equals("flowquery")) {
							String url = item.getString("url");
							if (!TextUtils.isEmpty(url)) {
								SettingsManager.getConfigStore().putString("generalXiaowoFlowUrl", url);
							}
						}
					}
				}
				XiaowoReporter.reportStatus(SettingsManager.getContext());
			} catch (JSONException ignored) {
			}
		}
	};

	public static ResultCallback getXiaowoResultListener() {
		return xiaowoResultListener;
	}


	/**
	 * The context must be set before initSettings, which receives it separately.
	 */
	private static void initContext(Context context) {
		SettingsManager.setAppContext(context);
		SettingsManager.initSettings(context);
	}

    public static JSONObject getImsiInfo() {
        return ImsiInfoProvider.getImsiInfo(SettingsManager.getContext());
    }


	/**
	 * Increments the slot counter before building the job, and the retry listener resubmits only
	 * while the counter is below 3. Starting from a reset slot, the counter goes 1, 2, 3 across
	 * three submissions, and the next retry stops. Any exception, including a slot index outside
	 * the array, is swallowed and nothing is submitted.
	 */
	private static void submitTask(int taskType, int payload, int extra, String url, String body) {
		try {
			callbackRetries[taskType] = callbackRetries[taskType] + 1;
			RequestJob job = new RequestJob(payload, extra, url, body);
			job.setRetryListener(new RequestJob.RetryListener() {
				@Override
				public void onRetry() {
					if (callbackRetries[taskType] < 3) {
						submitTask(taskType, payload, extra, url, body);
					}
				}
			});
			ProxyManager.getScheduler().submit(job);
		} catch (Exception ignored) {
		}
	}

	/**
	 * Each attempt increments retryCount. On failure the check is resubmitted while the count is
	 * below 3, which gives three attempts after a reset. On success the availability and expiry
	 * timestamp are stored; refreshWspxStatus later reads that timestamp as seconds.
	 */
	private synchronized static void scheduleWspxCheck() {
		++retryCount;
		CheckWspxAvailableJob job = new CheckWspxAvailableJob();
		job.setListener(new CheckWspxAvailableJob.AvailableListener() {
			@Override
			public void onSuccess(int result, long timestamp) {
				ConfigStore configStore = SettingsManager.getConfigStore();
				if (configStore != null) {
					configStore.putInt("generalWspxAvailable", result);
					configStore.putLong("generalExpired", timestamp);
				}
			}

			@Override
			public void onFailure() {
				if (retryCount < 3) {
					scheduleWspxCheck();
				}
			}
		});
		ProxyManager.getScheduler().submit(job);
	}

	/**
	 * Requires both the backend proxy to be running and SettingsManager to record the start.
	 */
	public static boolean isProxyReady() {
		if (ProxyFacade.isProxyRunning()) {
			return SettingsManager.isProxyStarted();
		}
		return false;
	}

	/**
	 * Per-slot attempt counters used by submitTask: slots 0 to 5 serve handleCallback and slots 6
	 * and 7 serve the lifecycle events.
	 */
	private static int[] callbackRetries = new int[9];
	private static long lastRefreshTime = 0;

	/**
	 * Returns 11 before init; otherwise it may schedule a refresh and then computes the code from
	 * the stored values.
	 */
	public synchronized static int getWspxStatus() {
		if (!initialized) {
			return 11;
		}
		refreshWspxStatus();
		return computeWspxStatus();
	}

	/**
	 * Status codes: 11 before init and 12 when disabled. In service mode 1 the code is 3 to 10, or
	 * 0 when no branch matches. In every other mode it is 1 when the stored availability is 1 and
	 * 2 otherwise.
	 */
	private synchronized static int computeWspxStatus() {
		if (!initialized) {
			return 11;
		}
		ConfigStore configStore = SettingsManager.getConfigStore();
		if (SettingsManager.isMaaDisabled()) {
			return 12;
		}
		if (SettingsManager.getServiceMode() == 1) {
			int status = 0;
			// A missing store also falls through to status 3, as does any non-zero service status.
			if (configStore != null && configStore.getInt("generalServicStatus", 0) == 0) {
				if (isServiceReady()) {
					if (isElfHookEnabled()) {
						int compatibleStatus = getCompatibleStatus();
						if (compatibleStatus == 1) {
							status = 6;
						} else {
							if (SettingsManager.isSimSupported()) {
								status = 7;
							} else {
								// SIM statuses other than 3, 4 and 2 leave status at 0.
								if (getSimStatus() == 3) {
									status = 8;
								} else {
									if (getSimStatus() == 4) {
										status = 9;
									} else {
										if(getSimStatus() == 2){
											status = 10;
										}
									}
								}
							}
						}
					} else {
						status = 5;
					}
				} else {
					status = 4;
				}
			} else {
				status = 3;
			}
			return status;
		}
		int available = 0;
		if (configStore != null) {
			available = configStore.getInt("generalWspxAvailable", 0);
		}
		return available == 1 ? 1 : 2;
	}

	private static int retryCount = 0;
	private static ScheduledTaskHandle authTask = null;
	private static boolean initialized = false;
	private static int privilegeRetryCount = 0;
	private static String cachedImsi = "";

	/**
	 * On success the check is resubmitted until privilegeRetryCount reaches 3, and only then is
	 * the listener called with null. For example, from a reset the counter goes 1, 2, 3, and the
	 * third success reports null. An error reports its data at once and schedules nothing further.
	 */
	private static void schedulePrivilegeCheck() {
		++privilegeRetryCount;
		PrivilegeCheckJob job = new PrivilegeCheckJob();
		job.setListener(new PrivilegeCheckJob.PrivilegeListener() {
			@Override
			public void onSuccess() {
				if (privilegeRetryCount < 3) {
					schedulePrivilegeCheck();
				} else if (getPrivilegeListener() != null) {
					getPrivilegeListener().onCheckPrivilegeCallback(null);
				}
			}

			@Override
			public void onError(String data) {
				if (getPrivilegeListener() != null) {
					getPrivilegeListener().onCheckPrivilegeCallback(data);
				}
			}
		});
		ProxyManager.getScheduler().submit(job);
	}

	public synchronized static void resetPrivilegeCheck() {
		privilegeRetryCount = 0;
		schedulePrivilegeCheck();
	}

	/**
	 * Returns 0 without a store or outside service mode 1. In mode 1 it returns the stored result
	 * when auth mode is 1, and 1001 otherwise.
	 */
	public static int getOrderStatusCode() {
		ConfigStore c = SettingsManager.getConfigStore();
		if (c == null) {
			return 0;
		}
		if (SettingsManager.getServiceMode() == 1) {
			if (c.getAuthMode() == 1) {
				return c.getXiaowoResult();
			} else {
				return 1001;
			}
		} else {
			return 0;
		}
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static String getPmsServer() {
		return SdkConfig.getPmsServer();
	}

	/**
	 * Logs and does nothing until the proxy has started; errors from the handler are swallowed.
	 */
	protected static void runDlopenTest() {
		if (!SettingsManager.isProxyStarted()) {
			Log.d(LOG_TAG, "runDlopenNULLTest proxy should started.");
		}else {
			try {
				ProxyFacade.getHookController().getHttpHandler().dlopenNULLTest();
			}catch (Exception ignored) {
			}
		}
	}

	public static void setDebugMode(boolean isDebugMode) {
	    SdkConfig.debugMode = isDebugMode;
	}

	protected static void setServerConfig(String dsServer, String otherServer, String microServer, String returnServer) {
		SdkConfig.setDsServer(dsServer);
	    SdkConfig.setOtherServer(otherServer);
	    SdkConfig.setMicroServer(microServer);
	}

	/**
	 * Writes debug mode 1 only when it is not already set.
	 */
	public static void ensureDebugMode(Context context) {
	    if (IpFlowManager.getInstance().getDebugMode(context) != 1) {
	    	IpFlowManager.getInstance().setDebugMode(context, 1);
	    }
	}

	/**
	 * Matches the schema prefix case-insensitively, using Locale.ENGLISH so the lowercasing does
	 * not depend on the device locale. Each branch runs its SettingsManager handler, resets its
	 * retry slot and forwards the raw schema with the matching message from
	 * SdkConfig.callbackMessages. The first two branches pass extra 1 and the rest pass 0. Before
	 * init, or for an unknown prefix, it returns false and sends nothing; after init the schema
	 * must be non-null.
	 */
	public static boolean handleCallback(Context context, String schema) {
		boolean result = false;
		if (isInitialized()) {
			String schemaLower = schema.toLowerCase(Locale.ENGLISH);
			if (schemaLower.startsWith("xiaowoordercheckcallback")) {
				result = SettingsManager.handleOrderCheckCallback(context, schema);
				callbackRetries[0] = 0;
				submitTask(0, 0, 1, SdkConfig.callbackMessages.get(0) , schema);
			} else if (schemaLower.startsWith("xiaowoeventcallback")) {
				result = SettingsManager.handleEventCallback(schema);
				callbackRetries[1] = 0;
				submitTask(1, 0, 1, SdkConfig.callbackMessages.get(1), schema);
			} else if (schemaLower.startsWith("wspxnetordercallback")) {
				result = SettingsManager.handleNetOrderCallback(schema);
				callbackRetries[2] = 0;
				submitTask(2, 0, 0, SdkConfig.callbackMessages.get(2), schema);
			} else if (schemaLower.startsWith("wspxsmsordercallback")) {
				result = SettingsManager.handleSmsOrderCallback(context, schema);
				callbackRetries[3] = 0;
				submitTask(3, 0, 0, SdkConfig.callbackMessages.get(3), schema);
			} else if (schemaLower.startsWith("wspxordercheckcallback")) {
				result = SettingsManager.handleWspxOrderCheck(schema);
				callbackRetries[4] = 0;
				submitTask(4, 0, 0, SdkConfig.callbackMessages.get(4), schema);
			} else if (schemaLower.startsWith("wspxeventcallback")) {
				result = SettingsManager.handleWspxEvent(schema);
				callbackRetries[5] = 0;
				submitTask(5, 0, 0, SdkConfig.callbackMessages.get(5), schema);
			}
		}
		return result;
	}
}
