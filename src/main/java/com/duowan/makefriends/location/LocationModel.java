/*
 * Obtains a single device location through the AMap SDK, keeps it as a LocationBean and mirrors it
 * into preferences. init must run first: it builds the client and attaches the listener, and
 * startLocation uses the client without a null check. requestLocation and refreshLocation both go
 * through startLocation, which allows at most one start every 3 seconds. The SDK answers through
 * locationListener. On success it stores the fix, reports it through the OnLocationUpdate callback
 * and caches it; on failure it spends the remaining retry budget. refreshLocation reads that cache
 * back instead of asking for a fresh fix.
 */
package com.duowan.makefriends.location;

import android.os.SystemClock;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.common.provider.location.callback.LocationCallback;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.location.data.LocationBean;
import com.duowan.makefriends.location.sharedpreference.LocationPref;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LocationModel {

    private static final String TAG = "LocationModel";

    private LocationBean currentLocation;

    private AMapLocationClient locationClient;

    /**
     * Shared by every formatTime call and switched to the caller's pattern on each call.
     */
    private static SimpleDateFormat sSimpleDateFormat;

    /**
     * 重试间隔
     */
    private static final int RETRY_INTERVAL_TIME = 3 * 1000;

    /**
     * 当前没有进行中的定位请求
     */
    private boolean ready = true;

    private long lastSuccessTime = 0;

    /**
     * elapsedRealtime of the last start that passed the throttle; it is 0 until then, so the first
     * start is never blocked.
     */
    private long lastRetryTime;

    /**
     * Extra attempts left after a failed fix; startLocation sets it and the listener decrements
     * it.
     */
    private int retryCount = 0;

    private boolean pending = false;

    /**
     * Result of the most recent listener callback; false until one arrives.
     */
    private boolean locationSuccess = false;

    /**
     * A null or empty pattern falls back to the full date-time pattern. If building the formatter
     * throws, sSimpleDateFormat stays null, "NULL" is returned and the next call tries again.
     */
    public static String formatTime(final long times, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        if (null == sSimpleDateFormat) {
            try {
                sSimpleDateFormat = new SimpleDateFormat(pattern,
                        Locale.CHINA);
            } catch (final Throwable ignored) {
            }
        } else {
            sSimpleDateFormat.applyPattern(pattern);
        }
        return null == sSimpleDateFormat ? "NULL" : sSimpleDateFormat
                .format(times);
    }

    public void init() {
        SLog.i(TAG, "LocationModel init");
        locationClient = new AMapLocationClient(AppContext.instance.getContext());
        locationClient.setLocationListener(locationListener);
        // Cleared so that after a re-init no fix from the previous client is served.
        currentLocation = null;
        configureOption();
        SLog.i(TAG, "LocationModel init success");
    }

    private void configureOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        /** 设置定位模式为Hight_Accuracy高精度模式，Battery_Saving低功耗模式，Device_Sensors仅设备模式 */
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        /** 单次定位 */
        option.setOnceLocation(true);

        /** 获取最近精度最高的一次定位结果 */
        option.setOnceLocationLatest(true);

        /** 设置定位间隔 */
        option.setInterval(1000);

        /** 获取地址信息 */
        option.setNeedAddress(true);

        /** 主动刷新WiFi扫描 */
        option.setWifiActiveScan(true);

        /** 模拟定位关闭 */
        option.setMockEnable(false);

        /** 请求超时时间 */
        option.setHttpTimeOut(20000);

        // Turns off the SDK's own cache, so each start asks for a new fix; this class keeps its
        // own copy through saveLocationCache.
        option.setLocationCacheEnable(false);

        locationClient.setLocationOption(option);
    }



    /**
     * 高德地图监听定位信息
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Set first on every callback, whether it succeeded or failed.
            ready = true;
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                SLog.i(TAG, "onLocationChanged success");
                retryCount = 0;
                // currentLocation is set before the success callback fires, so listeners that read
                // getCurrentLocation see the new fix. It is also set before saveLocationCache,
                // which returns early on null.
                currentLocation = toLocationBean(amapLocation);

                Transfer.getCallback(LocationCallback.OnLocationUpdate.class).onLocationUpdateSuccess();
                lastSuccessTime = SystemClock.elapsedRealtime();
                saveLocationCache();

                // The client is configured for a single fix, so it is stopped as soon as a good
                // one arrives.
                stopLocation();
                locationSuccess = true;
            } else {
                locationSuccess = false;
                if (amapLocation != null) {
                    SLog.i(TAG,
                            "AMapLocationListener onReceiveLocation ="
                                    + new StringBuffer()
                                            .append("定位失败: " + "\n")
                                            .append("错误码: "
                                                    + amapLocation.getErrorCode()
                                                    + "\n")
                                            .append("错误信息: "
                                                    + amapLocation.getErrorInfo()
                                                    + "\n")
                                            .append("错误描述: "
                                                    + amapLocation.getLocationDetail()));
                    Transfer.getCallback(LocationCallback.OnLocationUpdate.class).onLocationUpdateFail(amapLocation.getErrorCode());
                    // Only a non-null failed result clears the old fix and fires
                    // onLocationUpdateFail; a null result leaves currentLocation as it was.
                    currentLocation = null;
                }
                // Example: requestLocation(2) failing twice drops retryCount to 1 and then 0, so a
                // third failure stops the client. Each retry still goes through the 3-second
                // throttle in startLocation, which returns without starting when the previous
                // start was less than 3 seconds earlier.
                if (retryCount > 0) {
                    retryCount--;
                    startLocation(retryCount);
                } else {
                    stopLocation();
                    SLog.i(TAG,
                            "AMapLocationListener startSysLocation baiduSdkErrorType =%d",
                            amapLocation == null ? 667
                                    : amapLocation.getErrorCode());
                }
            }
        }
    };

    /**
     * 高德定位结果 转 LocationBean对象
     */
    private LocationBean toLocationBean(AMapLocation amapLocation) {
        LocationBean locationInfo = new LocationBean();
        locationInfo.addr = amapLocation.getAddress();
        locationInfo.country = amapLocation.getCountry();
        locationInfo.province = amapLocation.getProvince();
        locationInfo.city = amapLocation.getCity();
        locationInfo.district = amapLocation.getDistrict();
        locationInfo.street = amapLocation.getStreet();
        locationInfo.latitude = amapLocation.getLatitude();
        locationInfo.longitude = amapLocation.getLongitude();
        locationInfo.type = amapLocation.getLocationType();
        long millis = amapLocation.getTime();
        locationInfo.timeStr = formatTime(millis, "yyyy-MM-dd HH:mm:ss");
        locationInfo.errorCode = amapLocation.getErrorCode();
        String aoiName = amapLocation.getAoiName();
        String poiName = amapLocation.getPoiName();
        // The AOI name is used when present; otherwise the POI name is taken even if it is empty
        // or null.
        if (!TextUtils.isEmpty(aoiName)) {
            locationInfo.latelyLocationCachePoisName = aoiName;
        } else {
            locationInfo.latelyLocationCachePoisName = poiName;
        }
        SLog.i("LocationBean", "AMapLocation toLocationBean aoiName = "
                + aoiName + " poiName = " + poiName + " locationInfo = "
                + locationInfo);
        return locationInfo;
    }

    /**
     * 启动定位
     */
    private void startLocation(int retryTime) {
        // Example: after a start at 10000 ms, a call at 12000 gives diff 2000 and is ignored,
        // while a call at 13000 gives diff 3000 and starts the client. An ignored call leaves
        // retryCount unchanged.
        long now = SystemClock.elapsedRealtime();
        long diff = now - lastRetryTime;
        if (diff < RETRY_INTERVAL_TIME && diff >= 0) {
            return;
        }
        SLog.i(TAG, "startAMapLocation retryTime = %d", retryTime);
        // retryTime is the number of further attempts the listener may make after a failure, not a
        // delay.
        this.retryCount = retryTime;
        lastRetryTime = now;
        ready = false;
        locationClient.startLocation();
    }


    /**
     * 高德 停止定位
     */
    private void stopLocation() {
        try {
            if (locationClient != null) {
                SLog.i(TAG, "stopAMapLocation.stop()");
                locationClient.stopLocation();
            }
        } catch (Throwable e) {
            // Errors while stopping are only logged, so the listener flow carries on.
            SLog.e(TAG, e.toString());
        }
    }

    /**
     * Null before the first fix and after a failed one.
     */
    public LocationBean getCurrentLocation() {
        return currentLocation;
    }

    /**
     * 实时获取最近的地址信息, 距上次启动不足重试间隔时忽略
     */
    public void requestLocation(int retry) {
        // A retry of 2 allows up to three attempts in total.
        SLog.i(TAG, "getRealRecentLocation retryTime =%d ", retry);
        startLocation(retry);
    }


    public void refreshLocation() {
        // Cache first: any stored entry with a non-empty address is used, whatever its age, and
        // success is reported at once without starting the SDK. A single attempt with no retries
        // is started only when nothing is cached or the cached entry fails to parse.
        LocationBean cacheLocation = readLocationCache();
        if (cacheLocation == null) {
            startLocation(0);
        } else {
            currentLocation = cacheLocation;
            Transfer.getCallback(LocationCallback.OnLocationUpdate.class).onLocationUpdateSuccess();
        }
    }

    /**
     * 将定位的结果保存到缓存
     */
    private void saveLocationCache() {
        SLog.i(TAG, "writeCurLocation");
        // Nothing is written when there is no current fix.
        if (currentLocation == null) return;
        try {
            LocationPref prefImpl = SharedPreferenceHelper.getPref(LocationPref.class);
            prefImpl.setLocationAddr(currentLocation.addr);
            prefImpl.setLocationCountry(currentLocation.country);
            prefImpl.setLocationProvince(currentLocation.province);
            prefImpl.setLocationCity(currentLocation.city);
            prefImpl.setLocationDis(currentLocation.district);
            prefImpl.setLocationStreet(currentLocation.street);
            // Numbers are stored as strings and parsed back in LocationBean.convert, so both sides
            // must keep the same format.
            prefImpl.setLocationLat(String.valueOf(currentLocation.latitude));
            prefImpl.setLocationLon(String.valueOf(currentLocation.longitude));
            prefImpl.setLocationType(String.valueOf(currentLocation.type));
            prefImpl.setLocationError(String.valueOf(currentLocation.errorCode));
            prefImpl.setLocationTimeStr(currentLocation.timeStr);
            prefImpl.setLocationName(currentLocation.latelyLocationCachePoisName);
            SLog.i(TAG, "writeCurLocation cache:");
        } catch (Exception e) {
            // An exception partway through leaves the keys written before it in place.
            SLog.e(TAG, "writeCurLocation cache fail e:%s", e.toString());
        }
    }

    /**
     * 读取本地缓存的地址信息
     */
    private LocationBean readLocationCache() {
        SLog.i(TAG, "redCurLocation");
        LocationBean ans = null;
        LocationPref prefImpl = SharedPreferenceHelper.getPref(LocationPref.class);
        String address = prefImpl.getLocationAddr();
        // The address alone decides whether the cache counts; convert can still return null when a
        // numeric field is missing or malformed.
        if (!FP.isEmpty(address)) {
            ans = LocationBean.convert(prefImpl);
            SLog.i(TAG, "readCurLocation cache ");
        } else {
            SLog.i(TAG, "readCurLocation is null ");
        }
        return ans;
    }


    /**
     * Reflects only the latest callback, not whether a cached location is available.
     */
    public boolean getLocationSuccess() {
        return locationSuccess;
    }

}
