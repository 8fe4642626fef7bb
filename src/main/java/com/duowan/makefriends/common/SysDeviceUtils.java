/*
 * Reads device and SIM identifiers and descriptive strings from Android system services and Build
 * fields. getMacAddress caches the first non-null Wi-Fi MAC in a static field. getDeviceId falls
 * back from the telephony device ID to the SIM serial, and then to a UUID built from the Android
 * ID and MAC hashes. getCarrierName maps the prefix of the subscriber ID from getIMSI to a carrier
 * label. Failures are logged and returned as empty, null or "unknown" values instead of being
 * thrown.
 */
package com.duowan.makefriends.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

public class SysDeviceUtils {
	public static final String TAG = "SysDeviceUtils";
	
	
	/**
	 * Process-wide cache for getMacAddress. It stays null until a lookup yields a non-null
	 * address, so a null result is retried on the next call.
	 */
	private static String mMacAddress = null;
	
	public static String getMacAddress(Context context) {
		
		if (mMacAddress != null) {
			return mMacAddress;
		}
		
		try {
			WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// With no Wi-Fi service this returns null and caches nothing.
			if (wifimanager == null) return null;
			
			WifiInfo info = wifimanager.getConnectionInfo();
			mMacAddress = info != null ? info.getMacAddress() : null;
			
		} catch (Exception ex) {
			Log.e(TAG, "exception on getMacAddr", ex);
		}
		
		return mMacAddress;
	}
	
	public static String getDeviceId(Context context) {
		String strDeviceId = "";

		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			strDeviceId = tm.getDeviceId();
			// Null and empty both count as missing, so each fallback runs only when the source
			// before it gave nothing.
			if (strDeviceId == null || strDeviceId.equals("")) {
				strDeviceId = tm.getSimSerialNumber();
				if (strDeviceId == null || strDeviceId.equals("")) {
					String android_id = Settings.Secure.getString(context.getContentResolver(),
							Settings.Secure.ANDROID_ID);
					WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
					String wifiMac = wifi.getConnectionInfo().getMacAddress();
					// The UUID halves are the 32-bit String hashes of the Android ID and the MAC,
					// so the value is stable for a given pair but not unique. A null Android ID or
					// MAC throws here, and the catch turns that into an empty ID.
					strDeviceId = new UUID(android_id.hashCode(), wifiMac.hashCode()).toString();
				}
			}

		} catch (Throwable th) {
			strDeviceId = "";
			Log.e(TAG, "get device id failed!");
		}
		return strDeviceId;
	}
	
	public static String getPhoneModelInfo() {

		String strModelInfo = "unknown";

		try {
			strModelInfo = String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
		} catch (Exception ex) {
			Log.e(TAG, "get phone model info failed!");
		}

		return strModelInfo;
	}
	
	/**
	 * Case-sensitive substring match against "MANUFACTURER MODEL", so the brand must match Build's
	 * spelling.
	 */
	public static boolean isPhoneBrand(String brand) {
		String phoneModelInfo = getPhoneModelInfo();
		return phoneModelInfo.contains(brand);
	}
	
	public static String getOsVersion() {
		String strOSVer = "unknown";

		try {
			strOSVer = String.format("Android %s", Build.VERSION.RELEASE);
		} catch (Exception e) {
			Log.e(TAG, "get os version fail:" + e.getMessage());
		}
		
		return strOSVer;
	}
	
	public static String getIMEI(Context c) {
		try {
			TelephonyManager manager = (TelephonyManager) c
					.getSystemService(Context.TELEPHONY_SERVICE);
			
			if(null != manager)
				return manager.getDeviceId();

		} catch (Exception ex) {
			Log.e(TAG, "exception on getIMEI", ex);
		}

		return "";
	}
	
	public static String getIMSI(Context ctx) {
		try {
			TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			if (null != tm) {
				String IMSI = tm.getSubscriberId();
				return IMSI;
			}
		} catch (Exception ex) {
			Log.e(TAG, "exception on getIMSI", ex);
		}
		return null;
	}
	
	/**
	 * Returns an empty string when there is no subscriber ID or its prefix matches none of the
	 * four checked; two of the prefixes share one label.
	 */
	public static String getCarrierName(Context context) {
		String imsi = getIMSI(context);
		String carrier = "";
		if (TextUtils.isEmpty(imsi)) {
			return carrier;
		}
		if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
			carrier = "中国移动";
		} else if (imsi.startsWith("46001")) {
			carrier = "中国联通";
		} else if (imsi.startsWith("46003")) {
			carrier = "中国电信";
		}
		
		return carrier;
	}
}
