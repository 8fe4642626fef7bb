/*
 * Keeps one current device location, obtained through an AMap client and, when that fails or times
 * out, through LocationHelper, and delivers it to waiting callers and to the IM location event.
 * Callers put task ids into pendingTaskIds through getRealRecentLocation, getRecentLocationInfo or
 * the periodic defaultTypeTask. startAMapLocation begins a single-shot request and arms a 15
 * second timeout. Whichever listener gets a usable result stores it in curLocationCache, answers
 * the pending ids through ChannelCoreProxy and saves it to the MyLocation preferences, from which
 * the constructor restores it. Foreground, background and connectivity events reschedule the
 * periodic task, and release unregisters the client listener and cancels both scheduled runnables.
 */
package com.garvato.core.foundation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.duowan.makefriends.location.data.LocationCachePoi;
import com.google.gson.reflect.TypeToken;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.util.asynctask.TaskExecutor;
import com.yy.mobile.util.EqualityUtil;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PreferenceManager2;
import com.yy.mobile.util.pref.PrefsWrapper;
import com.yy.mobile.EventBus;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.garvato.core.forebackground.IForeBackgroundClient;
import com.garvato.core.foundation.event.DeleteMyLocationEvent;
import com.garvato.core.foundation.event.LocationResultEvent;
import com.garvato.core.foundation.event.UpdateMyLocationEvent;
import com.garvato.core.im.ImTaskIdProvider;
import com.garvato.core.utils.IConnectivityClient;
import com.garvato.core.utils.IConnectivityCore;
import com.garvato.core.utils.ChannelCoreProxy;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class LocationCoreImpl
        extends AbstractBaseCore
        implements FoundationCore {

    private static final String TAG = "LocationCoreImpl";

    /**
     * Elapsed-realtime of the last request that actually started; startAMapLocation starts nothing
     * new within 3 seconds of it.
     */
    private long startLocationTime;
    /**
     * Set by defaultTypeTask so the next successful result also goes to updateImUserMyLocation;
     * whichever listener uses it clears it again.
     */
    private boolean needUpdateMyLocation = false;
    /**
     * True while a started request still waits on its timeout; timeoutRunnable acts only while it
     * is set, and cancelTimeout clears it.
     */
    private boolean onReceiveTimeoutFlag = false;
    /**
     * False from the moment a request starts until either listener fires; the timeout uses it to
     * tell a silent AMap client from one that already answered.
     */
    private boolean onLocationListenerReceive = true;

    /**
     * Retries left for the current AMap request; a failed callback with retries left decrements it
     * and starts again, and a success resets it to 0.
     */
    private int retryCount = 0;

    /**
     * Id of the request in flight, reused when a failed callback retries.
     */
    private long taskId;
    /**
     * Ids waiting for a result; notifyPendingTasks removes each entry and answers it once, so a
     * duplicate id is answered once per entry.
     */
    private List<Long> pendingTaskIds = Collections.synchronizedList(new ArrayList<Long>());

    private AMapLocationClient aMapLocationClient;
    /**
     * 15 minutes in milliseconds, the period at which defaultTypeTask reschedules itself.
     */
    private static final int DEFAULT_TASK_INTERVAL = 15 * 60 * 1000;
    /**
     * One second delay before the first run of defaultTypeTask and before each rescheduled run.
     */
    private static final int TASK_DELAY = 1000;
    // 真实获取的地址需要满足的时间间隔，超过该时间的定位需要重新获取
    private static final int RECENT_LOCATION_VALID_INTERVAL = 8 * 60 * 1000;

    /**
     * Minimum gap of 5 minutes between two UpdateMyLocationEvent posts.
     */
    private static final int IM_UPDATE_INTERVAL = 5 * 60 * 1000;
    /**
     * Elapsed-realtime of the last accepted result; it stays 0 after a restore, so a restored
     * cache counts as fresh only while the device has been up less than 8 minutes.
     */
    private long lastLocationTime = 0;
    /**
     * Starts at 0, so the first update is posted only once the device has been up for at least 5
     * minutes.
     */
    private long lastImUpdateTime = 0;
    private long lastErrorTime = -1;


    private static final int RETRY_TIMES = 1;
    /**
     * Key of an older single-JSON form of the cache in PreferenceManager2; it is read only when
     * the MyLocation preferences hold no address, and each save removes it.
     */
    private static final String PREF_CUR_LOCATION = "PREF_CUR_LOCATION";
    private Gson gson = new Gson();
    /**
     * Last known location; replaced on each accepted result, set to null by an AMap failure
     * callback, and restored from preferences at construction.
     */
    private BdLocation curLocationCache;
    /**
     * Stays true until the app has gone to background once, so onBack2foreground does nothing
     * before that.
     */
    private boolean isFirst = true;

    /**
     * While set, startAMapLocation starts no request.
     */
    private boolean isAppOnBackground = false;
    /**
     * Returning to the foreground after more than 5 minutes away triggers a new fetch.
     */
    private static final int BACKGROUND_REFRESH_INTERVAL = 5 * 60 * 1000;
    private long backgroundTime;

    /**
     * One formatter shared by every formatTime call; each call after the first re-applies its
     * pattern.
     */
    private static SimpleDateFormat dateFormat = null;

    /**
     * Receives AMap results. On error code 0 it caches, answers, updates and saves the location,
     * then stops the client; otherwise it clears the cache, answers the waiters with null, and
     * either retries or passes the error code to LocationHelper.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Marks that a callback arrived, so a timeout that still fires notifies the waiters
            // instead of starting LocationHelper.
            onLocationListenerReceive = true;
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                retryCount = 0;
                // Disarms the 15 second timeout now that a result is here.
                cancelTimeout();
                curLocationCache = toLocationCache(amapLocation);

                try {
                    // Waiters are answered before the IM update and the save, so they still get
                    // the value if either of those throws.
                    notifyPendingTasks();
                    if (needUpdateMyLocation) {
                        needUpdateMyLocation = false;
                        updateImUserMyLocation(
                                amapLocation.getCountry(),
                                amapLocation.getProvince(),
                                amapLocation.getCity(),
                                amapLocation.getDistrict(),
                                amapLocation.getStreet(),
                                amapLocation.getLongitude(),
                                amapLocation.getLatitude());
                    }
                    // Persisting lets the next construction restore this location through
                    // readCurLocation.
                    saveCurLocation();
                } catch (Throwable throwable) {
                    LogFacade.error(TAG, throwable);
                }

                // getRecentLocationInfo and onConnectivityChange treat the cache as fresh for 8
                // minutes after this timestamp.
                lastLocationTime = SystemClock.elapsedRealtime();
                stopAMapLocation();// 高德接口成功获取定位信息
            } else {
                if (amapLocation != null) {

                    LogFacade.info(TAG, "AMapLocationListener onReceiveLocation ="
                            + new StringBuffer().append("定位失败: \n")
                            .append("错误码: " + amapLocation.getErrorCode() + "\n")
                            .append("错误信息: " + amapLocation.getErrorInfo() + "\n")
                            .append("错误描述: " + amapLocation.getLocationDetail()));
                    // With the cache cleared, notifyPendingTasks answers every waiter with null.
                    curLocationCache = null;
                    notifyPendingTasks();
                }

                // 高德接口获取定位信息出现错误时进行重试
                if (retryCount > 0) {
                    // Example: getRealRecentLocation(id, 1) fails once, retryCount drops to 0 and
                    // the request restarts with the same taskId, and a second failure goes to
                    // LocationHelper. If the failure arrives within 3 seconds of the start,
                    // startAMapLocation starts nothing and the budget is still spent.
                    --retryCount;
                    startAMapLocation(taskId, retryCount);
                } else {
                    stopAMapLocation();
                // 当高德接口获取定位失败时，调用系统获取定位信息，调用stopLocation停止单次gps定位
                    int baiduSdkErrorType = amapLocation != null ? amapLocation.getErrorCode() : 667;
                    LogFacade.info(TAG, "AMapLocationListener startSysLocation baiduSdkErrorType =" + baiduSdkErrorType);
                    LocationHelper.getInstance().startLocation(getContext().getApplicationContext(), baiduSdkErrorType);
                }
            }
        }
    };

    /**
     * Receives results from LocationHelper. Only type 666 is accepted: it is cached, sent to
     * waiters, used for the IM update, saved and timestamped; any other type only posts a
     * LocationResultEvent with its error code.
     */
    private LocationHelper.OnReceiveLocationListener systemLocationListener = new LocationHelper.OnReceiveLocationListener() {
        @Override
        public void onReceiveLocation(BdLocation bdLocation) {
            if (bdLocation != null) {
                LogFacade.info(TAG, "SystemLocationManager onReceiveLocation =" + bdLocation);
                // Set for every non-null result, including rejected types, so a later timeout
                // answers the waiters from the cache rather than starting LocationHelper again.
                onLocationListenerReceive = true;
                if (bdLocation.type == 666) {
                    cancelTimeout();
                    curLocationCache = bdLocation;
                    try {
                        notifyPendingTasks();
                        if (needUpdateMyLocation) {
                            needUpdateMyLocation = false;
                            updateImUserMyLocation(
                                    bdLocation.country,
                                    bdLocation.province,
                                    bdLocation.city,
                                    bdLocation.district,
                                    bdLocation.street,
                                    bdLocation.longitude,
                                    bdLocation.latitude);
                        }
                        saveCurLocation();
                    } catch (Throwable throwable) {
                        LogFacade.error(TAG, throwable);
                    }

                    lastLocationTime = SystemClock.elapsedRealtime();
                    EventBus.getDefault().post(new LocationResultEvent(bdLocation.type, String.valueOf(666), (byte) 0x1));
                } else {
                    // No waiter is answered on this path, so pending ids stay in the list until a
                    // later notifyPendingTasks.
                    EventBus.getDefault().post(new LocationResultEvent(bdLocation.type, String.valueOf(bdLocation.errorCode), (byte) 0x1));
                    LogFacade.info(TAG, "onReceiveLocation error type =  " + bdLocation.type + " errorcode = " + bdLocation.errorCode);
                }
            }
        }
    };

    /**
     * Fires 15 seconds after a request starts. If no listener has answered, it calls
     * LocationHelper with 667; if one has, it answers the waiters from whatever the cache holds.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogFacade.info(TAG, "mLocationTimeOutRunnable mOnReceiveLocationTimeoutFlag = " + onReceiveTimeoutFlag
                    + " isOnLocationListenerReceive = " + onLocationListenerReceive);
            // Does nothing once a result has already cleared the flag through cancelTimeout.
            if (onReceiveTimeoutFlag) {
                cancelTimeout();
                if (!onLocationListenerReceive) {
                    LocationHelper.getInstance().startLocation(getContext().getApplicationContext(), 667);// 高德sdk出现无法定位的情况下，调用系统接口进行定位 当正在进行高德sdk定位，超时时间到的时候（使用系统拟定位类型）
                } else
                    notifyPendingTasks();
            }
        }
    };

    /**
     * Periodic refresh: queues the IM task id, starts a request with one retry, flags the IM
     * update, and reschedules itself every 15 minutes.
     */
    private Runnable defaultTypeTask = new Runnable() {

        @Override
        public void run() {
            LogFacade.info(TAG, "mLocationDefaultTypeTask run");
            // Removing queued copies first keeps a single scheduled instance when other handlers
            // have also posted this task.
            TaskExecutor.getInstance().removeCallbacks(defaultTypeTask);
            pendingTaskIds.add(ImTaskIdProvider.getInstance().getTaskId());
            startAMapLocation(ImTaskIdProvider.getInstance().getTaskId(), 1);
            // Stays set until a listener accepts a result, even when startAMapLocation started
            // nothing because the app was in background or inside the 3 second window.
            needUpdateMyLocation = true;
            // Rescheduled even when the request was skipped, so the cycle keeps running while the
            // app is in background.
            TaskExecutor.getInstance().postDelayed(defaultTypeTask, DEFAULT_TASK_INTERVAL);
        }
    };

    /**
     * Registers with CoreManager3 for its events, builds and configures the AMap client, restores
     * the cache, connects the LocationHelper listener and schedules the first periodic fetch 1
     * second later.
     */
    public LocationCoreImpl() {

        LogFacade.info(TAG, "init");
        CoreManager3.register(this);
        aMapLocationClient = new AMapLocationClient(getContext().getApplicationContext());
        aMapLocationClient.setLocationListener(locationListener);
        configureOption();
        // readCurLocation never returns null, so after construction the cache holds at least an
        // empty BdLocation.
        curLocationCache = readCurLocation();
        isFirst = true;
        LocationHelper.getInstance().setListener(systemLocationListener);
        TaskExecutor.getInstance().postDelayed(defaultTypeTask, TASK_DELAY);// 定时获取一次真实定位地址信息
    }

    /**
     * Sets up a single-shot, battery-saving AMap request with address lookup, active WiFi scan and
     * a 20 second HTTP timeout, with mock locations and the client's own location cache turned
     * off.
     */
    private void configureOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        option.setInterval(1000);
        option.setNeedAddress(true);
        option.setWifiActiveScan(true);
        option.setMockEnable(false);
        option.setHttpTimeOut(20000);
        option.setLocationCacheEnable(false);
        aMapLocationClient.setLocationOption(option);
    }
    /**
     * Removes and answers every pending id through ChannelCoreProxy, passing the cache only when
     * its type passes isLocationCodeValid and null otherwise.
     */
    private void notifyPendingTasks() {
        if (curLocationCache != null && isLocationCodeValid(curLocationCache.type)) {
            Iterator<Long> iterator = pendingTaskIds.iterator();
            while (iterator.hasNext()) {
                long taskId = iterator.next();
                // Each entry leaves the list before it is answered, so it is answered at most
                // once.
                iterator.remove();
                CoreManager3.getCore(ChannelCoreProxy.class).invoke(ILocationClient.class, "onReceiveLocation", taskId, curLocationCache);
            }
        } else {
            Iterator<Long> iterator = pendingTaskIds.iterator();
            while (iterator.hasNext()) {
                long taskId = iterator.next();
                iterator.remove();
                CoreManager3.getCore(ChannelCoreProxy.class).invoke(ILocationClient.class, "onReceiveLocation", taskId, null);
            }
        }
    }

    /**
     * Both steps are needed: a queued timeoutRunnable is removed, and any run still reached sees
     * the cleared flag and does nothing.
     */
    private void cancelTimeout() {
        onReceiveTimeoutFlag = false;
        TaskExecutor.getInstance().removeCallbacks(timeoutRunnable);
    }

    /**
     * Starts one AMap request unless the app is in background. Within 3 seconds of the last start
     * it starts nothing and answers taskId directly from a valid cache, with the id still left in
     * pendingTaskIds. Example: a start at 10000 ms and a call at 11500 ms give an interval of
     * 1500, so only the cache answers; at 13000 ms the interval is 3000 and a new request starts.
     * A negative interval also starts one.
     */
    private void startAMapLocation(long taskId, int retryTime) {

      if (!isAppOnBackground) {
            long now = SystemClock.elapsedRealtime();
            long interval = now - startLocationTime;
            if (interval < 3000L && interval >= 0) {

                if (curLocationCache != null && isLocationCodeValid(curLocationCache.type)) {
                    CoreManager3.getCore(ChannelCoreProxy.class).invoke(ILocationClient.class, "onReceiveLocation", taskId, curLocationCache);
                }
                LogFacade.info(TAG, "startAMapLocation time  < GPS_AVAIL_FAST_INTERVAL *5" + " startLocationTime = " + startLocationTime + " nowTime =" + now + " taskId = " + taskId);

            } else {
                LogFacade.info(TAG, "startAMapLocation retryTime = " + retryTime + " taskId = " + taskId);
                // Resets the state for the new request: the id used on retry, the retry budget,
                // the start of the 3 second window, and both timeout flags.
                this.taskId = taskId;
                this.retryCount = retryTime;
                startLocationTime = now;
                onReceiveTimeoutFlag = true;
                onLocationListenerReceive = false;
                aMapLocationClient.startLocation();
                TaskExecutor.getInstance().removeCallbacks(timeoutRunnable);
                // 开始定位后超过15s没有收到定位结果回调方法则定位结果无效使用系统拟定位
                TaskExecutor.getInstance().postDelayed(timeoutRunnable, 15 * 1000);// 定位成功之后 需要取消掉超时任务
            }
        } else {
            LogFacade.info(TAG, "startAMapLocation isAppOnBackground = true");
        }
    }

    /**
     * Stops the AMap client; any error is logged and swallowed, so the callback that called it
     * keeps going.
     */
    private void stopAMapLocation() {
        try {
            if (aMapLocationClient != null) {
                LogFacade.info(TAG, "stopAMapLocation.stop()");
                aMapLocationClient.stopLocation();
            }
        } catch (Throwable throwable) {
            LogFacade.error(this, throwable);
        }
    }

    /**
     * Posts the IM update from the cache if its type is valid, still subject to the 5 minute gap;
     * otherwise it only logs.
     */
    @Override
    public void updateMyLocation() {
        if (curLocationCache != null && isLocationCodeValid(curLocationCache.type)) {
            updateImUserMyLocation(
                    curLocationCache.country,
                    curLocationCache.province,
                    curLocationCache.city,
                    curLocationCache.district,
                    curLocationCache.street,
                    curLocationCache.longitude,
                    curLocationCache.latitude);
        } else if (curLocationCache != null) {
            LogFacade.info(TAG, "upadateMyLocation fail " + curLocationCache);
        } else {
            LogFacade.info(TAG, "upadateMyLocation fail mCurLocationCache is null");
        }
    }

    /**
     * Posts UpdateMyLocationEvent at most once per 5 minutes. The street is logged but is not part
     * of the event.
     */
    private void updateImUserMyLocation(String country, String province, String city, String district, String street, double lng, double lag) {
        long now = SystemClock.elapsedRealtime();
        long interval = now - lastImUpdateTime;
        // Example: a last post at 100000 ms and now at 350000 ms give 250000, under 300000, so
        // nothing is posted. A negative interval also lets the post through.
        if (interval >= IM_UPDATE_INTERVAL || interval < 0) {// 多次更新地址，相隔时间时间超过五分钟再执行更新
            LogFacade.info(TAG, "updateImUserMyLocation country=" + country
                    + ",province=" + province
                    + ",city=" + city
                    + ",district=" + district
                    + ",street=" + street
                    + ",lng=" + lng
                    + ",lag=" + lag);

            EventBus.getDefault().post(new UpdateMyLocationEvent(country, province, city, district, lng, lag));
            lastImUpdateTime = now;
        }
    }

    /**
     * Type codes 0 and 667 to 671 are invalid; every other value, 666 included, is valid.
     */
    private boolean isLocationCodeValid(int code) {
        boolean valid;
        switch (code) {
            case 0:
            case 667:
            case 668:
            case 669:
            case 670:
            case 671:
                valid = false;
                LogFacade.info("isAMapLocationValid", "err code : " + code);
                break;
            default:
                valid = true;
                LogFacade.info("isAMapLocationValid", "default : " + code);
                break;
        }
        return valid;
    }

    @Override
    public boolean isLocationValid(int code) {
        return isLocationCodeValid(code);
    }

    /**
     * Ignored until the app has been in background once. After more than 5 minutes away it moves
     * defaultTypeTask to run 1 second later, which restarts its 15 minute cycle, and then clears
     * the background flag so requests can start again.
     */
    @CoreEvent(coreClientClass = IForeBackgroundClient.class)
    public void onBack2foreground() {

        LogFacade.info(TAG, "onBack2foreground isFirst = " + isFirst);
        // 应用切到后台并且超过BACKGROUND_REFRESH_INTERVAL这么长时间进入前台则进行一次定位
        if (!isFirst) {
            long now = SystemClock.elapsedRealtime();
            long interval = now - backgroundTime;
            if (interval > BACKGROUND_REFRESH_INTERVAL) {
                TaskExecutor.getInstance().removeCallbacks(defaultTypeTask);
                TaskExecutor.getInstance().postDelayed(defaultTypeTask, TASK_DELAY);// 定时获取一次真实定位地址信息

            }
            isAppOnBackground = false;
        }
    }

    /**
     * Records when the app went to background, blocks new requests in startAMapLocation and ends
     * the first-run state.
     */
    @CoreEvent(coreClientClass = IForeBackgroundClient.class)
    public void onFore2background() {

        LogFacade.info(TAG, "onFore2background");
        backgroundTime = SystemClock.elapsedRealtime();
        isFirst = false;
        isAppOnBackground = true;
    }

    /**
     * Writes every cache field to the MyLocation preferences, with doubles stored as text and the
     * POI list as Gson JSON. It first removes the older PREF_CUR_LOCATION entry, and a failure
     * encoding the list is logged while the other fields stay written.
     */
    private void saveCurLocation() {
        if (curLocationCache != null) {
            if (PreferenceManager2.getInstance().contains(PREF_CUR_LOCATION)) {
                PreferenceManager2.getInstance().remove(PREF_CUR_LOCATION);
            }
            LocationPrefs lp = LocationPrefs.getInstance();
            lp.putString("c_loca_addr", curLocationCache.addr);
            lp.putString("c_loca_country", curLocationCache.country);
            lp.putString("c_loca_province", curLocationCache.province);
            lp.putString("c_loca_city", curLocationCache.city);
            lp.putString("c_loca_district", curLocationCache.district);
            lp.putString("c_loca_street", curLocationCache.street);
            lp.putDouble("c_loca_latitude", curLocationCache.latitude);
            lp.putDouble("c_loca_longitude", curLocationCache.longitude);
            lp.putInt("c_loca_type", curLocationCache.type);
            lp.putInt("c_loca_error", curLocationCache.errorCode);
            lp.putString("c_loca_timeStr", curLocationCache.timeStr);

            lp.putString("latelyLocationCachePoisName", curLocationCache.latelyLocationCachePoisName);
            try {
                // The TypeToken keeps the generic element type, so Gson writes and reads the list
                // as LocationCachePoi items.
                Type listType = new TypeToken<ArrayList<LocationCachePoi>>() {
                }.getType();
                String content = gson.toJson(curLocationCache.locationCachePoisList, listType);
                lp.putString("locationCachePoisList", content);
            } catch (Throwable throwable) {
                LogFacade.error(TAG, throwable);
            }
        }
    }

    /**
     * Restores the cache from the MyLocation preferences when the address key exists. Otherwise it
     * tries the older PREF_CUR_LOCATION JSON, and failing that it returns an empty BdLocation, so
     * it never returns null.
     */
    private BdLocation readCurLocation() {

        BdLocation ret;
        LocationPrefs lp = LocationPrefs.getInstance();
        // Only the address key is checked; if it is present, every other field is read from the
        // MyLocation preferences.
        if (lp.contains("c_loca_addr")) {
            ret = new BdLocation();
            ret.addr = lp.getString("c_loca_addr");
            ret.country = lp.getString("c_loca_country");
            ret.province = lp.getString("c_loca_province");
            ret.city = lp.getString("c_loca_city");
            ret.district = lp.getString("c_loca_district");
            ret.street = lp.getString("c_loca_street");
            ret.latitude = lp.getDouble("c_loca_latitude");
            ret.longitude = lp.getDouble("c_loca_longitude");
            ret.type = lp.getInt("c_loca_type");
            ret.timeStr = lp.getString("c_loca_timeStr");
            ret.errorCode = lp.getInt("c_loca_error");
            if (lp.contains("latelyLocationCachePoisName")) {
                ret.latelyLocationCachePoisName = lp.getString("latelyLocationCachePoisName");

            }
            // An undecodable stored list is logged and leaves locationCachePoisList unset, while
            // the fields already read are kept.
            try {
                if (lp.contains("locationCachePoisList")) {
                    String content = lp.getString("locationCachePoisList");
                    Type listType = new TypeToken<ArrayList<LocationCachePoi>>() {
                    }.getType();
                    List<LocationCachePoi> list = gson.fromJson(content, listType);
                    ret.locationCachePoisList = list;
                }
            } catch (Throwable throwable) {
                LogFacade.error(TAG, throwable);
            }
            LogFacade.info(TAG, "readCurLocation cache " + ret);

        } else {
            if (PreferenceManager2.getInstance().contains(PREF_CUR_LOCATION)) {
                Object obj = readCache(PREF_CUR_LOCATION, BdLocation.class);
                if (obj != null && obj instanceof BdLocation) {
                    ret = (BdLocation) obj;
                    LogFacade.info(TAG, "readCurLocation getObj cache =" + ret);
                    return ret;
                }
            }
            LogFacade.info(TAG, "readCurLocation is null");
            ret = new BdLocation();
        }
        return ret;
    }

    /**
     * Decodes the JSON string stored under tag in PreferenceManager2 into classType, using the
     * shared Gson instance.
     */
    private Object readCache(String tag, Class classType) {
        final String content = PreferenceManager2.getInstance().getString(tag, "");
        return gson.fromJson(content, classType);
    }

    /**
     * Preferences wrapper over the private MyLocation file, built once on first use; its string
     * and int writes skip values equal to the ones already stored.
     */
    private static class LocationPrefs extends PrefsWrapper {

        private static volatile LocationPrefs sInstance = null;

        private LocationPrefs(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        /**
         * Builds the instance on the first call from the context held by AppConfig and returns the
         * same one afterwards.
         */
        public static synchronized LocationPrefs getInstance() {
            if (sInstance == null) {
                synchronized (LocationPrefs.class) {
                    if (sInstance == null) {
                        sInstance = new LocationPrefs(AppConfig.getInstance().getContext().getSharedPreferences("MyLocation", Context.MODE_PRIVATE));
                    }
                }
            }
            return sInstance;
        }

        @Override
        public void putString(String key, String value) {
            // The stored value is compared with EqualityUtil, and the write happens only when it
            // differs.
            if (!EqualityUtil.isEqual(getString(key), value)) {
                super.putString(key, value);
            }
        }

        @Override
        public void putInt(String key, int value) {
            // Same skip for ints: the write happens only when the stored int differs.
            if (getInt(key) != value) {
                super.putInt(key, value);
            }
        }

        /**
         * Doubles are stored as their String.valueOf text, so they go through the putString
         * comparison as well.
         */
        public void putDouble(String key, double value) {
            putString(key, String.valueOf(value));
        }

        public double getDouble(String key) {
            String value = getString(key);
            // A null or empty stored value reads back as 0.
            return TextUtils.isEmpty(value) ? 0 : Double.valueOf(value);
        }
    }

    /**
     * Copies an AMap result into a BdLocation, using the AMap location type as type and the
     * formatted fix time as timeStr. The place name is the AOI name when it is non-empty and the
     * POI name otherwise.
     */
    private BdLocation toLocationCache(AMapLocation amapLocation) {
        BdLocation cache = new BdLocation();
        cache.addr = amapLocation.getAddress();
        cache.country = amapLocation.getCountry();
        cache.province = amapLocation.getProvince();
        cache.city = amapLocation.getCity();
        cache.district = amapLocation.getDistrict();
        cache.street = amapLocation.getStreet();
        cache.latitude = amapLocation.getLatitude();
        cache.longitude = amapLocation.getLongitude();
        cache.type = amapLocation.getLocationType();
        cache.timeStr = formatTime(amapLocation.getTime(), "yyyy-MM-dd HH:mm:ss");
        cache.errorCode = amapLocation.getErrorCode();

        String aoiName = amapLocation.getAoiName();
        String poiName = amapLocation.getPoiName();
        if(!TextUtils.isEmpty(aoiName)){
            cache.latelyLocationCachePoisName = aoiName;
        }else{
            cache.latelyLocationCachePoisName = poiName;
        }

        LogFacade.info(TAG, "AMapLocation toLocationCache aoiName = " + aoiName + " poiName = " + poiName + " locationInfo = " + cache);

        return cache;
    }

    /**
     * Formats a millisecond time with the shared formatter, using the default pattern when the
     * given one is empty. It returns "NULL" if the formatter could not be created, and each later
     * call re-applies its own pattern before formatting.
     */
    public static String formatTime(long time, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        if (dateFormat == null) {
            try {
                dateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
            } catch (Throwable tr) {

            }
        } else {
            dateFormat.applyPattern(pattern);
        }
        return dateFormat == null ? "NULL" : dateFormat.format(time);
    }

    /**
     * Only posts DeleteMyLocationEvent; the cache and the saved preferences are left as they are.
     */
    @Override
    public void deleteMyLocation() {
        LogFacade.info(TAG, " deleteMyLocation ");
        EventBus.getDefault().post(new DeleteMyLocationEvent());
    }

    /**
     * Queues the id and asks for a fresh fix whatever the age of the cache; the answer arrives
     * later through the ILocationClient onReceiveLocation call.
     */
    @Override
    public void getRealRecentLocation(long taskid, int retryTime) {
        LogFacade.info(TAG, "getRealRecentLocation taskId = " + taskid + " retryTime = " + retryTime);

        pendingTaskIds.add(taskid);// 将该任务加入等待列表
        startAMapLocation(taskid, retryTime);
    }

    /**
     * Returns the in-memory cache when its type is valid; otherwise it re-reads preferences, which
     * can give back a location with an invalid type or an empty BdLocation, but never null.
     */
    @Override
    public BdLocation getPersistCacheLocation() {
        BdLocation bdLocation = null;
        if (curLocationCache != null && isLocationCodeValid(curLocationCache.type)) {
            LogFacade.info(TAG, "getPersistCacheLocation return mCurLocationCache");
            bdLocation = curLocationCache;
        } else {
            LogFacade.info(TAG, "getPersistCacheLocation return readCurLocation");
            bdLocation = readCurLocation();
        }
        return bdLocation;
    }

    /**
     * Returns the cache at once when its type is valid and it is under 8 minutes old. Otherwise it
     * queues taskBjId, starts a request and returns null, so the caller gets the result through
     * the ILocationClient callback. Example: a fix from 7 minutes ago is returned directly, while
     * one from 9 minutes ago gives null and a new fetch.
     */
    @Override
    public BdLocation getRecentLocationInfo(long taskBjId, int retryTime) {
        LogFacade.info(TAG, "getRecentLocationInfo id =" + taskBjId + " retryTime = " + retryTime);

        BdLocation location = null;
        // 获取过的真实定位信息还在定位时间允许内并且定位信息的定位类型有效 则返回定位信息缓存
        if (curLocationCache != null && isLocationCodeValid(curLocationCache.type)) {
            long now = SystemClock.elapsedRealtime();
            long diff = now - lastLocationTime;
            if (diff < RECENT_LOCATION_VALID_INTERVAL) {
                LogFacade.info(TAG, "getRecentLocationInfo cache ");
                return curLocationCache;
            }
        }

        pendingTaskIds.add(taskBjId);// 将任务加入等待列表
        startAMapLocation(taskBjId, retryTime);
        return location;
    }

    /**
     * Returns the live cache, which is null after an AMap failure callback until a later result
     * replaces it.
     */
    @Override
    public BdLocation getCurLocationCache() {
        return curLocationCache;
    }

    /**
     * Unregisters and destroys the AMap client, stops LocationHelper and cancels the periodic and
     * timeout runnables, logging any error; ids still in pendingTaskIds are not answered.
     */
    @Override
    public void release() {

        try {
            if (aMapLocationClient != null) {
                aMapLocationClient.unRegisterLocationListener(locationListener);
                aMapLocationClient.stopLocation();
                aMapLocationClient.onDestroy();
            }
            LocationHelper.getInstance().stopLocate();
            TaskExecutor.getInstance().removeCallbacks(defaultTypeTask);
            TaskExecutor.getInstance().removeCallbacks(timeoutRunnable);
        } catch (Throwable throwable) {
            LogFacade.error(TAG, throwable);
        }
    }

    /**
     * Acts only when the network comes back from unavailable. If the cache is valid and under 8
     * minutes old it does nothing; otherwise it moves defaultTypeTask to run in 1 second,
     * restarting its 15 minute cycle.
     */
    @CoreEvent(coreClientClass = IConnectivityClient.class)
    public void onConnectivityChange(IConnectivityCore.ConnectivityState from, IConnectivityCore.ConnectivityState to) {

        if ((from == IConnectivityCore.ConnectivityState.NetworkUnavailable) &&
                (to != IConnectivityCore.ConnectivityState.NetworkUnavailable)
                ) {
            // The empty branch sends a missing or invalid cache straight on to the rescheduling
            // below.
            if (curLocationCache == null || !isLocationCodeValid(curLocationCache.type)) {
            } else {
                long now = SystemClock.elapsedRealtime();
                long diff = now - lastLocationTime;
                if (diff < RECENT_LOCATION_VALID_INTERVAL) {
                    return;
                }
            }
            LogFacade.info(TAG, "onConnectivityChange mLocationDefaultTypeTask");
            TaskExecutor.getInstance().removeCallbacks(defaultTypeTask);
            TaskExecutor.getInstance().postDelayed(defaultTypeTask, TASK_DELAY);// 定时获取一次真实定位地址信息
        }
    }

}
