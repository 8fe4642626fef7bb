/*
 * Gets one position fix from the Android LocationManager, turns it into an address over HTTP and
 * hands the result to one registered listener as a BdLocation. The caller sets the listener first,
 * then calls startLocation. That call checks the permission and the providers, registers
 * locationListener and arms a 30 s timeout runnable. The first fix cancels the timeout, stops
 * updates and starts the primary address lookup. If that lookup fails, the Baidu geocoder is
 * tried. The singleton's fields (locationManager, isRequesting, timeoutFlag, locationType,
 * listener) are shared by the main path, the timeout runnable and the HTTP and background
 * callbacks.
 */
package com.garvato.core.foundation;

import com.duowan.makefriends.location.data.LocationCachePoi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.SuccessListener;
import com.yy.mobile.util.asynctask.TaskExecutor;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreManager3;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationHelper {

	private static final String TAG = LocationHelper.class.getSimpleName();

	/**
	 * Created lazily by the synchronized getInstance, so all callers share one listener and one
	 * request state.
	 */
	private static LocationHelper instance = null;

	public static synchronized LocationHelper getInstance() {
		if (instance == null) {
			instance = new LocationHelper();
		}
        return instance;
    }

	/**
	 * Obtained lazily by initLocationManager and set back to null by stopLocate, so each new
	 * startLocation after a finished request fetches the system service again.
	 */
	private LocationManager locationManager = null;

	private OnReceiveLocationListener listener;

	/**
	 * True from a successful requestLocationUpdates until stopLocate. requestUpdates refuses a
	 * second registration while it is set, and stopLocate only does its work when it is set.
	 */
	private boolean isRequesting = false;

	/**
	 * Set when the timeout is armed and cleared by the first fix. The timeout runnable acts only
	 * while it is still true, so a fix that arrives first turns a pending timeout into a no-op.
	 */
	private boolean timeoutFlag = false;

	/**
	 * Status codes carried in BdLocation. The success paths set type to RESULT_OK and errorCode to
	 * 0. The permission, provider, null-fix and timeout paths put the code in errorCode and the
	 * caller's type in type.
	 */
	public static final int RESULT_OK = 666;
	public static final int RESULT_LOCATION_NULL = 667;
	public static final int RESULT_ADDRESS_FAILED = 668;
	public static final int RESULT_TIMEOUT = 669;
	public static final int RESULT_NO_PERMISSION = 670;
	public static final int RESULT_NO_PROVIDER = 671;

	private static final int MIN_TIME = 0;
	private static final float MIN_DISTANCE = 0;
	/**
	 * 30000 ms, used as the delay for TaskExecutor.execute when the timeout runnable is armed.
	 */
	private static final int LOCATION_TIMEOUT_MS = 30000;// 30s

	/**
	 * Caller-supplied type, copied into the BdLocation objects built by the failure paths.
	 */
	private int locationType;

	/**
	 * Formats the fix time (location.getTime(), epoch milliseconds) into BdLocation.timeStr.
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public interface OnReceiveLocationListener {
		void onReceiveLocation(BdLocation location);
	}

	/**
	 * Read by every result path, including those running on background threads, so set it before
	 * startLocation: checkLocationReady can report on the caller's thread. While it is null,
	 * results are dropped.
	 */
	public void setListener(OnReceiveLocationListener listener) {
        this.listener = listener;
    }

	/**
	 * Checks readiness, registers for updates, then arms the timeout. removeRunnable runs first,
	 * so a repeated call restarts the 30 s window instead of stacking two timeouts. The timeout is
	 * armed whatever requestUpdates returns, so the listener still gets a timeout or last-known
	 * result when no registration happened.
	 */
	public void startLocation(Context context, int type) {
		LogFacade.info(TAG, "startSysLocation ");
		this.locationType = type;
        if (checkLocationReady(context, type)) {
        	requestUpdates();
        	timeoutFlag = true;//当onLocationChanged回调时,设置为false
            TaskExecutor.getInstance().removeRunnable(mLocationTimeOutRunnable);
            TaskExecutor.getInstance().execute(mLocationTimeOutRunnable, LOCATION_TIMEOUT_MS);//30s超时
        }
    }

	/**
	 * Prefers the network provider and otherwise uses GPS; checkLocationReady has already rejected
	 * the case where both are disabled. With MIN_TIME and MIN_DISTANCE at 0, every update is
	 * forwarded, but the first fix stops the request. Any exception is logged and leaves
	 * isRequesting false.
	 */
	private boolean requestUpdates() {
		boolean bResult = false;
		if (locationManager == null || isRequesting == true) {
			return bResult;
		}
		// Permission is checked again here, using the application context from CoreManager3 rather
		// than the caller's context.
		if (!hasLocationPermission(CoreManager3.getContext().getApplicationContext())) {
			return bResult;
		}
		try {
			if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME, MIN_DISTANCE, locationListener);
			} else {
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME, MIN_DISTANCE, locationListener);
			}

			bResult = true;
			isRequesting = true;
		} catch (Throwable t) {
			LogFacade.error(TAG, t);
		}
		return bResult;
	}

	/**
	 * Description: 判断是否有定位权限
	 */
	private boolean hasLocationPermission(Context context) {
		// Returns false only when ACCESS_FINE_LOCATION is explicitly reported as denied. A null
		// context, a null PackageManager or an exception all count as permitted.
		boolean result = true;
		try {
			if (context != null) {
				PackageManager pm = context.getPackageManager();
				if (pm != null &&
						PackageManager.PERMISSION_DENIED ==
						pm.checkPermission("android.permission.ACCESS_FINE_LOCATION", context.getPackageName())) {
					return false;
				}
			}
		} catch (Exception e) {
			// ignored, treated as permitted
		}
		return result;
	}

	/**
	 * Description: stop locate .
	 */
	public boolean stopLocate() {
		// Removes the listener, drops the manager and clears isRequesting. It returns true only
		// when a request was active, so a second call returns false and does nothing.
		LogFacade.info(TAG, "stopLocate");
		boolean bResult = false;
		try {
			if (locationManager != null && isRequesting == true) {
				if (locationListener != null) {
					locationManager.removeUpdates(locationListener);
				}
				locationManager = null;
				isRequesting = false;
				bResult = true;
			}
		} catch (Throwable t) {
			LogFacade.error(TAG, t);
		}
		return bResult;
	}

	/**
	 * Only onLocationChanged drives the flow; the status and provider callbacks just log.
	 */
	private LocationListener locationListener = new LocationListener() {
		
		@Override
		public void onStatusChanged(String provider, int status, Bundle arg2) {
			LogFacade.info(TAG, "onStatusChanged: " + provider + ", status " + status);
		}

		@Override
		public void onProviderEnabled(String provider) {
			LogFacade.info(TAG, "onProviderEnabled: " + provider);
		}

		@Override
		public void onProviderDisabled(String provider) {
			LogFacade.info(TAG, "onProviderDisabled: " + provider);
		}
		
		@Override
		public void onLocationChanged(Location location) {
			LogFacade.info(TAG, "onLocationChanged " );

			// The flag is cleared and the timeout cancelled before stopLocate, so the timeout
			// runnable cannot also geocode a last-known location for the same request.
			timeoutFlag = false;//已返回,取消超时机制
			TaskExecutor.getInstance().removeRunnable(mLocationTimeOutRunnable);
			stopLocate();//取到了经纬度 , 停掉定位
			//用取到的经纬度查询地址
			if (location == null) {
				LogFacade.info(TAG, "onLocationChanged is null");
				if (listener != null) {
					BdLocation locationCache = new BdLocation();
					locationCache.type = locationType;
					locationCache.errorCode = RESULT_LOCATION_NULL;//没经纬度 , 算失败
					listener.onReceiveLocation(locationCache);
				}
			} else {
				try {
					LogFacade.info(TAG, "onLocationChanged getLatitude = " + location.getLatitude() + " getLongitude = " + location.getLongitude());
					requestLocationAddress(location);
				} catch (Throwable t) {
					LogFacade.error(TAG, t);
				}
			}
		}
	};

	/**
	 * Primary address lookup. A successful response is parsed on a TaskExecutor thread, not on the
	 * HTTP callback thread. Both an HTTP error and a parse exception notify the listener with
	 * RESULT_ADDRESS_FAILED and then start requestBaiduAddress for the same location.
	 */
	private void requestLocationAddress(final Location location) {
		SuccessListener sl = new SuccessListener() {

			@Override
			public void onResponse(Object response) {
				handleAddressResponse((String) response);
			}

			public void handleAddressResponse(final String response) {
				// 放到其他线程去处理返回的地址
				TaskExecutor.getInstance().execute(new Runnable() {
					@Override
					public void run() {
						try {
							LogFacade.info(TAG, "reqGetAddress  = start run response = " + response);
							// A rescode other than 200 switches to Baidu inside the parser. A
							// malformed body throws and lands in the catch below.
							parseAmapAddress(response, location);
						} catch (Throwable t) {
							if (listener != null) {
								BdLocation locationCache = new BdLocation();
								locationCache.type = RESULT_ADDRESS_FAILED;
								locationCache.errorCode = locationType;
								listener.onReceiveLocation(locationCache);
							}
							LogFacade.error(TAG, t);
							requestBaiduAddress(location);
						}
					}
				}, 0);
			}
		};
		ErrorListener el = new ErrorListener() {
			@Override
			public void onErrorResponse(RequestError error) {
				if (listener != null) {
					BdLocation locationCache = new BdLocation();
					locationCache.type = RESULT_ADDRESS_FAILED;
					locationCache.errorCode = locationType;
					listener.onReceiveLocation(locationCache);
				}
				LogFacade.error(TAG, "reqGetAddress onErrorResponse  = " + error);
				requestBaiduAddress(location);
			}
		};

		// Longitude comes first here. For example, lat 31.2 and lon 121.5 give
		// "location=121.5,31.2".
		String url = String.format("https://location.geoservice.example/getaddr?callback=jsonp_l7iywd6ch7sal&location=%s,%s"
				, location.getLongitude(), location.getLatitude());
		// Without a context or a BaseFragmentApi, no request is sent and no callback follows.
		// isNetworkAvailable is only written to the log.
		if (CoreManager3.getContext() != null) {
			BaseFragmentApi baseFragmentApi = CoreApiManager.getInstance().getApi(BaseFragmentApi.class);
			if (baseFragmentApi != null) {
				LogFacade.info(TAG, "reqGetAddress url = " + url + "  isNetworkAvailable = " + baseFragmentApi.isNetworkAvailable(CoreManager3.getContext()));
				HttpRequestManager.getInstance().getString(url, null, sl, el);
			}
		}
	}

	/**
	 * Final fallback lookup. Its failures are reported to the listener and nothing further is
	 * tried.
	 */
	private void requestBaiduAddress(final Location location){
		// 备用: 百度的经纬度转地址接口
		SuccessListener sl = new SuccessListener() {

			@Override
			public void onResponse(Object response) {
				handleBaiduResponse((String) response);
			}

			public void handleBaiduResponse(final String response) {
				// 放到其他线程去处理返回的地址
				TaskExecutor.getInstance().execute(new Runnable() {
					@Override
					public void run() {
						try {
							LogFacade.info(TAG, "reqGetBaiduAddress start run");
							parseBaiduAddress(response, location);
						} catch (Throwable t) {
							if (listener != null) {
								BdLocation locationCache = new BdLocation();
								locationCache.type = RESULT_ADDRESS_FAILED;
								locationCache.errorCode = locationType;
								listener.onReceiveLocation(locationCache);
							}
							LogFacade.error(TAG, t);
						}
					}
				}, 0);
			}
		};
		ErrorListener el = new ErrorListener() {
			@Override
			public void onErrorResponse(RequestError error) {
				if (listener != null) {
					BdLocation locationCache = new BdLocation();
					locationCache.type = RESULT_ADDRESS_FAILED;
					locationCache.errorCode = locationType;
					listener.onReceiveLocation(locationCache);
				}
				LogFacade.error(TAG, "reqGetBaiduAddress onErrorResponse = " + error);
			}
		};
		// Latitude comes first here, unlike the primary lookup. For example, lat 31.2 and lon
		// 121.5 give "location=31.2,121.5". ret_coordtype asks for gcj02 coordinates.
		String url = String.format("https://api.map.baidu.com/geocoder/v2/?output=json&ret_coordtype=gcj02ll&pois=1&precise=1&ak=YOUR_BAIDU_AK&location=%s,%s"
				, location.getLatitude(), location.getLongitude());
		if (CoreManager3.getContext() != null) {
			BaseFragmentApi baseFragmentApi = CoreApiManager.getInstance().getApi(BaseFragmentApi.class);
			if (baseFragmentApi != null) {
				// the access key is masked in the log
				LogFacade.info(TAG, "reqGetBaiduAddress url = " + url.replaceAll("ak=[^&]*", "ak=***") + " isNetworkAvailable = " + baseFragmentApi.isNetworkAvailable(CoreManager3.getContext()));
				HttpRequestManager.getInstance().getString(url, null, sl, el);
			}
		}
	}

	/**
	 * Delivers a result only when status is 0 and a result object exists. Any other status, or a
	 * missing result, produces no callback from this method.
	 */
	private void parseBaiduAddress(String json, Location location) throws JSONException{
		if (listener != null) {
			JSONObject jsonObject;
			jsonObject = new JSONObject(json);
			int status = jsonObject.optInt("status");
			if (status == 0) {
				JSONObject resultJson = jsonObject.optJSONObject("result");
				if (resultJson != null) {
					JSONObject addrComponentJson = resultJson.optJSONObject("addressComponent");
					BdLocation locationCache = new BdLocation();
					if (addrComponentJson != null) {
						locationCache.country = addrComponentJson.optString("country");
						locationCache.province = addrComponentJson.optString("province");
						locationCache.city = addrComponentJson.optString("city");
						locationCache.district = addrComponentJson.optString("district");
						locationCache.street = addrComponentJson.optString("street");
						// formatted_address is preferred. Otherwise the five components are joined
						// with no separator, e.g. country "A" and province "B", with the rest
						// empty, give "AB".
						if (resultJson.has("formatted_address")) {
							locationCache.addr = resultJson.optString("formatted_address");
						} else {
							locationCache.addr = locationCache.country + locationCache.province + locationCache.city + locationCache.district + locationCache.street;
						}
						locationCache.latitude = location.getLatitude();
						locationCache.longitude = location.getLongitude();
						locationCache.timeStr = timeFormat.format(new Date(location.getTime()));
						locationCache.type = RESULT_OK;
						locationCache.errorCode = 0;
					}
					// POI names are kept in response order. The first one is also stored as
					// latelyLocationCachePoisName.
					JSONArray pois = resultJson.optJSONArray("pois");
					if (pois != null) {
						for (int i=0; i<pois.length(); i++) {
							LocationCachePoi locationCachePoi = new LocationCachePoi();
							String name = ((JSONObject)pois.get(i)).optString("name");
							if (i == 0) {
								locationCache.latelyLocationCachePoisName = name;
							}
							locationCachePoi.mName = name;
							locationCache.locationCachePoisList.add(locationCachePoi);
						}
					}
					LogFacade.info(TAG, "reqGetAddress parseBaiduJson locationCache:" + locationCache);
					listener.onReceiveLocation(locationCache);
				}
			}
		}
	}

	private void parseAmapAddress(String jsonp, Location location) throws JSONException{
		if (listener != null) {
			JSONObject jsonObject;
			// Strips the JSONP wrapper by taking the text between the first "(" and the last ")",
			// e.g. cb({"rescode":200}) becomes {"rescode":200}. A body without parentheses makes
			// substring throw, which the calling runnable treats as a failure.
			String json = jsonp.substring(jsonp.indexOf("(") + 1, jsonp.lastIndexOf(")"));
			jsonObject = new JSONObject(json);
			int rescode = jsonObject.optInt("rescode");
			// Only rescode 200 counts as success; any other value falls through to the Baidu
			// lookup.
			if (rescode == 200) {
				JSONObject addressJson = jsonObject.optJSONObject("address");
				BdLocation locationCache = new BdLocation();
				if (addressJson != null) {
					locationCache.country = addressJson.optString("country");
					locationCache.province = addressJson.optString("province");
					locationCache.city = addressJson.optString("city");
					locationCache.district = addressJson.optString("district");
					locationCache.street = addressJson.optString("street");
					if (addressJson.has("address")) {
						locationCache.addr = addressJson.optString("address");
					} else {
						locationCache.addr = locationCache.country + locationCache.province + locationCache.city + locationCache.district + locationCache.street;
					}
					locationCache.latitude = location.getLatitude();
					locationCache.longitude = location.getLongitude();
					locationCache.timeStr = timeFormat.format(new Date(location.getTime()));
					locationCache.type = RESULT_OK;
					locationCache.errorCode = 0;
				}
				// Here the POI array sits at the top level under "poi", whereas the Baidu response
				// nests "pois" inside result.
				JSONArray pois = jsonObject.optJSONArray("poi");
				if (pois != null) {
					for (int i=0; i<pois.length(); i++) {
						LocationCachePoi locationCachePoi = new LocationCachePoi();
						String name = ((JSONObject)pois.get(i)).optString("name");
						if (i == 0) {
							locationCache.latelyLocationCachePoisName = name;
						}
						locationCachePoi.mName = name;
						locationCache.locationCachePoisList.add(locationCachePoi);
					}
				}
				LogFacade.info(TAG, "reqGetAddress parseAMapJSONP locationCache:" + locationCache);
				listener.onReceiveLocation(locationCache);
			} else {
				requestBaiduAddress(location);
			}
		}
	}

	/**
	 * Runs 30 s after startLocation unless a fix cancelled it. If no fix came, it tries a
	 * last-known location, so a stale position can still produce an address before RESULT_TIMEOUT
	 * is reported.
	 */
	private Runnable mLocationTimeOutRunnable = new Runnable() {

		@Override
		public void run() {
			LogFacade.info(TAG, "mLocationTimeOutRunnable mOnReceiveLocationTimeoutFlag=" + LocationHelper.this.timeoutFlag);
			if (LocationHelper.this.timeoutFlag) {
				// The manager is read before stopLocate, because stopLocate sets the field to
				// null.
				LocationManager manager = locationManager;
				Location lastLocation = null;
				if (manager != null) {
					// The network provider's cached location is tried first and GPS only when that
					// is null.
					lastLocation = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					if (lastLocation == null) {
						lastLocation = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
					}
				}
				stopLocate();
				if (lastLocation != null) {
					requestLocationAddress(lastLocation);
				} else if (listener != null) {
					BdLocation locationCache = new BdLocation();
					locationCache.type = locationType;
					locationCache.errorCode = RESULT_TIMEOUT;
					listener.onReceiveLocation(locationCache);
				}
			}
		}
	};

	/**
	 * Keeps an existing manager and only fetches one when a context is given and permission holds.
	 * It returns whether a manager is now available.
	 */
	private boolean initLocationManager(Context context) {
		if (locationManager == null && context != null && hasLocationPermission(context)) {
			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		}
		if (locationManager == null) {
            LogFacade.info(TAG, "init SystemLocationManager failed");
            return false;
        }
		return true;
	}

	/**
	 * Description: checks permission and providers, reporting failures to the listener.
	 */
	private boolean checkLocationReady(Context context, int type) {
		// Reports RESULT_NO_PERMISSION or RESULT_NO_PROVIDER to the listener on the caller's
		// thread and returns false. It returns true when startLocation may go on.
		if (!hasLocationPermission(context)) {
			if (listener != null) {
				BdLocation locationCache = new BdLocation();
				locationCache.type = type;
				locationCache.errorCode = RESULT_NO_PERMISSION;
				listener.onReceiveLocation(locationCache);
			}
		} else if (initLocationManager(context) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			if (listener != null) {
				BdLocation locationCache = new BdLocation();
				locationCache.type = type;
				locationCache.errorCode = RESULT_NO_PROVIDER;
				listener.onReceiveLocation(locationCache);
			}
		} else {
			return true;
		}
		return false;
	}

}
